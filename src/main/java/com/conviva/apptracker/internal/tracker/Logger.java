package com.conviva.apptracker.internal.tracker;

import android.util.Log;

/**
 * The tracker's log, written to Android's log.
 */
public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
