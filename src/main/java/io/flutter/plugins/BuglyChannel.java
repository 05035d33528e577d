/*
 * Turns crash reports from Flutter into Bugly CrashReport calls. onMethodCall routes by method
 * name. upload rebuilds a Dart-side error as a Java Throwable, using the frame lists sent over the
 * channel as its stack trace, and posts it as a caught exception. getOrDefault fills in missing
 * fields so every frame can still be built.
 */
package io.flutter.plugins;

import android.app.Activity;
import android.util.Log;

import com.brivaza.chatai.App;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles calls on the "cn.brivaza/bugly" channel. Every handled method replies 0, and unknown
 * method names get notImplemented.
 */
public class BuglyChannel extends CommonChannelHandler {
    private Activity activity;

    public BuglyChannel(BinaryMessenger messenger, Activity activity) {
        super(messenger);
        this.activity = activity;
    }

    @Override
    protected String getChannelName() {
        return "cn.brivaza/bugly";
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "buglyInit":
                initBugly(result);
                break;
            case "upload":
                upload(call, result);
                break;
            case "hideNavi":
                hideNavi(result);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Replies 0 and does nothing else.
     */
    private void hideNavi(MethodChannel.Result result) {
        result.success(0);
    }

    /**
     * Static, so it can run without a channel instance. It uses App.instance as the context and
     * replies 0 once initCrashReport returns.
     */
    public static void initBugly(MethodChannel.Result result) {
        Log.d("BuglyChannel", "initBugly");
        CrashReport.initCrashReport(App.instance, "YOUR_BUGLY_APP_ID", false);
        result.success(0);
    }

    private void upload(MethodCall call, MethodChannel.Result result) {

        String message = (String) getArgument(call, "message");
        // Expects a list of frames, each one a list of strings. A null stack yields a Throwable
        // with an empty trace.
        List<List<String>> stack = (List<List<String>>) getArgument(call, "stack");
        Log.d("BuglyChannel->upload", "state:" + message);

        List<StackTraceElement> list = new ArrayList<>();
        if (stack != null) {
            // each frame: [declaringClass, methodName, fileName, lineNumber]
            for (List<String> element : stack) {
                // Non-null defaults matter here, because StackTraceElement throws
                // NullPointerException for a null declaring class or method name.
                String declaringClass = getOrDefault(element, 0, "");
                String methodName = getOrDefault(element, 1, "");
                String fileName = getOrDefault(element, 2, "");
                int lineNumber = getOrDefault(element, 3, 0);
                list.add(new StackTraceElement(declaringClass, methodName, fileName, lineNumber));
            }
        }
        // The Throwable is never thrown. It only carries the message and the rebuilt frames to
        // postCatchedException.
        Throwable throwable = new Throwable(message);
        throwable.setStackTrace(list.toArray(new StackTraceElement[0]));
        CrashReport.postCatchedException(throwable);
        result.success(0);
    }

    private <T> T getOrDefault(List<String> list, int index, T def) {
        if (index >= list.size()) {
            return def;
        }
        String s = list.get(index);
        if (s == null) {
            return def;
        }
        if (def instanceof String) {
            return (T) s;
        }
        try {
            return (T) Integer.valueOf(s);
        } catch (Exception e) {
            return def;
        }
    }
}
