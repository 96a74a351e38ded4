/*
 * Thin wrapper over android.util.Log that writes debug, verbose and error messages under one fixed
 * tag, so callers pass only the message.
 */
package com.alnolor.base.utils;

/**
 * The app's log, under one tag.
 */
public class Log {
    /**
     * AppStartTest reads the log by this tag, so changing it breaks that lookup.
     */
    private static final String TAG = "baoviet";

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void v(String message) {
        android.util.Log.v(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }
}
