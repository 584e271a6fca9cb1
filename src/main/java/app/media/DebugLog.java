package app.media;

import android.util.Log;

import java.util.Locale;

/**
 * The debug log of the media code: messages with their format arguments, under a tag.
 */
public final class DebugLog {
    private static final String TAG = "MediaDebug";

    /** The level gate that callers ask before they build a costly message. */
    public static final MediaLogger.Level logger = MediaLogger.config;

    private DebugLog() {
    }

    /** Logs the message, formatted with {@code args} when there are any. */
    public static void log(String format, Object[] args) {
        log(TAG, format, args);
    }

    public static void log(String tag, String format, Object[] args) {
        if (Log.isLoggable(tag, Log.DEBUG) || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(tag, args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
        }
    }

    public static void write(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    /** Logs the builder's message followed by the suffix. */
    public static void logWith(StringBuilder builder, String suffix) {
        Log.w(TAG, builder.append(suffix).toString());
    }
}
