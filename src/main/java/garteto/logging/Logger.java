package garteto.logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app-install service's logger: each line is a format and its arguments, under one tag.
 */
public final class Logger {
    private static final String TAG = "Ignite";

    private Logger() {
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(Locale.US, format, args));
    }
}
