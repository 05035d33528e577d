/*
 * Routes each method call by name to an executor. The subclass's map is built for every call, and
 * the call is stored in the executor for getArgument. A sync executor answers on the calling
 * thread, while an async one answers through a consumer.
 */
package io.flutter.plugins;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Answers each method with the executor registered under its name; other methods get
 * notImplemented. The executors are made anew for each call, so each one reads its own call's
 * arguments, even later on another thread.
 */
public abstract class DispatchChannelHandler extends CommonChannelHandler {

    public DispatchChannelHandler(BinaryMessenger messenger) {
        super(messenger);
    }

    protected abstract Map<String, Executor<?>> registerExecutors();

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Executor<?> executor = registerExecutors().get(call.method);
        if (executor == null) {
            result.notImplemented();
            return;
        }
        // Must come before operate, which reads its arguments through this field.
        executor.call = call;
        // Every executor that is not a SyncExecutor is cast to AsyncExecutor, so a registered
        // Executor subclass of neither kind fails with ClassCastException.
        if (executor instanceof SyncExecutor) {
            result.success(((SyncExecutor<?>) executor).operate());
        } else {
            ((AsyncExecutor<?>) executor).operate(result::success);
        }
    }

    public abstract static class Executor<T> {
        private MethodCall call;

        /**
         * Valid only once dispatch has set call; before that it throws NullPointerException.
         */
        protected Object getArgument(String key) {
            return call.argument(key);
        }
    }

    /** Replies with what operate() returns. */
    public abstract static class SyncExecutor<T> extends Executor<T> {
        public abstract T operate();
    }

    /** Replies with what it hands the consumer, on any thread. */
    public abstract static class AsyncExecutor<T> extends Executor<T> {
        public abstract void operate(Consumer<T> consumer);
    }

    public interface Consumer<T> {
        void consume(T value);
    }
}
