// Stand-in for the messenger's static logger (com.whatsapp.util.Log), which no registry serves: it writes to the Android log.
package com.whatsapp.util;

/** Static log lines at error, warning and info priority, and a soft assertion, under one tag. */
public final class Log {
    static final String TAG = "Log";

    private Log() {
    }

    public static void e(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable error) {
        android.util.Log.e(TAG, String.valueOf(error), error);
    }

    public static void e(String message, Throwable error) {
        android.util.Log.e(TAG, String.valueOf(message), error);
    }

    public static void w(String message) {
        android.util.Log.w(TAG, String.valueOf(message));
    }

    public static void w(String message, Throwable error) {
        android.util.Log.w(TAG, String.valueOf(message), error);
    }

    public static void i(String message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    /** A soft assertion: a false condition is logged as an error with the caller's stack, and the code goes on. */
    public static void a(boolean condition) {
        if (!condition) {
            android.util.Log.e(TAG, "Assertion failed", new AssertionError());
        }
    }
}
