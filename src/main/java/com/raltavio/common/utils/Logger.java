package com.raltavio.common.utils;

import android.util.Log;

/**
 * The app's log, one tag for all of it, over android.util.Log.
 */
public final class Logger {
    private static final String TAG = "KView";

    private Logger() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, "", e);
    }
}
