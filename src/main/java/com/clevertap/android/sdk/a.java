package com.clevertap.android.sdk;

import android.util.Log;

/**
 * The push and analytics code's logger: messages go to the platform log, under one tag or an account's.
 */
public final class a {
    private static final String TAG = "CleverTap";

    public a() {
    }

    /** Logs a debug message under the account's tag. */
    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs an info message under the account's tag. */
    public static void g(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs a verbose message. */
    public void j(String message) {
        Log.v(TAG, message);
    }

    /** Logs a debug message. */
    public static void c(String message) {
        Log.d(TAG, message);
    }

    /** Logs an info message. */
    public static void i(String message) {
        Log.i(TAG, message);
    }

    /** Logs a verbose message. */
    public static void l(String message) {
        Log.v(TAG, message);
    }

    /** Logs a verbose message with the throwable that caused it. */
    public static void o(String message, Throwable throwable) {
        Log.v(TAG, message, throwable);
    }
}
