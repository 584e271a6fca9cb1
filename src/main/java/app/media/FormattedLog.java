package app.media;

import android.util.Log;

/**
 * Debug log lines built from a format and its arguments.
 */
public final class FormattedLog {
    private FormattedLog() {}

    public static void log(String tag, String format, Object[] args) {
        Log.d(tag, String.format(format, args));
    }
}
