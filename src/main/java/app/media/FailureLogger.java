package app.media;

import android.util.Log;

import java.util.Locale;

/**
 * Logs the media code's failures: warnings and errors with their throwable, under a tag or a class's name.
 */
public class FailureLogger {
    public static final LogSink logger = new LogSink();

    public static void logException(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(Class owner, String message) {
        Log.e(owner.getSimpleName(), message);
    }

    public static void reportError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** A warning formatted with its arguments, with the error behind it. */
    public static void warn(String format, Throwable error, Object[] args) {
        Log.w("FailureLogger", String.format(Locale.US, format, args), error);
    }

    public static void logFormatted(String tag, String format, Object[] args) {
        Log.w(tag, String.format(Locale.US, format, args));
    }
}
