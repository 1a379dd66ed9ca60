package fi.solnotec.log;

import android.util.Log;

/**
 * Logging of the SDK and of the player code that uses it, on top of android.util.Log.
 */
public class Logger {

    public static void logV(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logW(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logW(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void logE(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logE(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * Logs the class and method that call this, as a trace of the call flow.
     */
    public static void logF() {
        // A Throwable's trace starts at this method on Android and the JVM alike; 1 is its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        Log.d(className.substring(className.lastIndexOf('.') + 1), caller.getMethodName() + "()");
    }
}
