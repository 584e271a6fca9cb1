package com.clevertap.android.pushtemplates;

import android.util.Log;

/**
 * The push templates' logger: messages go to the platform log under one tag.
 */
public final class a {
    private static final String TAG = "PushTemplates";

    private a() {
    }

    /** Logs a debug message. */
    public static void a(String message) {
        Log.d(TAG, message);
    }

    /** Logs a verbose message. */
    public static void b(String message) {
        Log.v(TAG, message);
    }
}
