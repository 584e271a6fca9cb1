package app.media;

import android.util.Log;

/**
 * A tagged logger of the link and service code: static lines at the Android log's priorities,
 * format arguments filled in, and the registration line of a component that logs.
 */
public class ServiceLog {
    public ServiceLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    /** The format filled with the arguments. */
    public static void log(String tag, String format, Object[] args) {
        Log.i(tag, MediaLogger.format(format, args));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Notes that a component (the tag) has started to log, with its description. */
    public static void register(String tag, String description) {
        Log.i(tag, description);
    }
}
