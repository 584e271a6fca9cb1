package app.media;

import android.util.Log;

/**
 * Logs a warning built from a builder's text and a message.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void appendAndLog(StringBuilder builder, String message, String tag) {
        Log.w(tag, builder.append(message).toString());
    }
}
