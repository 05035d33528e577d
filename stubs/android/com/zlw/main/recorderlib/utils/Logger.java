package com.zlw.main.recorderlib.utils;

import android.util.Log;

/** Stand-in for the zlw recorder's Logger (not served): formatted logcat lines. */
public class Logger {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
