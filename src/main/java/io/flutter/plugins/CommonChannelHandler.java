/*
 * Base for Flutter method channel handlers: construction opens the channel named by the subclass.
 * Every call is routed to onMethodCall with a Result whose success and notImplemented replies are
 * moved onto the Android main thread.
 */
package io.flutter.plugins;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * A method channel handler that registers itself on the messenger under getChannelName().
 * Replies given on a worker thread reach the host on the main thread.
 */
public abstract class CommonChannelHandler implements MethodChannel.MethodCallHandler {

    public CommonChannelHandler(BinaryMessenger messenger) {
        // getChannelName runs here, during construction, before a subclass's own fields are
        // initialised, so it should return a constant.
        new MethodChannel(messenger, getChannelName())
                .setMethodCallHandler((call, result) -> onMethodCall(call, onMainThread(result)));
    }

    protected abstract String getChannelName();

    /** The call's argument under key, or null. */
    protected Object getArgument(MethodCall call, String key) {
        return call.argument(key);
    }

    private static MethodChannel.Result onMainThread(MethodChannel.Result result) {
        return new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                runOnMain(() -> result.success(value));
            }

            @Override
            public void notImplemented() {
                runOnMain(result::notImplemented);
            }
        };
    }

    private static void runOnMain(Runnable reply) {
        // Already on the main thread, the reply runs at once, without a post that would queue it
        // behind other work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reply.run();
        } else {
            new Handler(Looper.getMainLooper()).post(reply);
        }
    }
}
