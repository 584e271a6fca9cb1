package app.media;

import android.util.Log;

/** Static logging helpers over the Android log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }

    /** Logs the message that the format makes of the arguments, at debug level. */
    public static void debugFormat(String format, String tag, Object[] args) {
        Log.d(tag, String.format(format, args));
    }
}
