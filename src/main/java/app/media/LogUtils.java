package app.media;

import android.util.Log;

/**
 * Log checks and messages.
 */
public final class LogUtils {
    private LogUtils() {
    }

    /** Whether the logger writes the lines that its log() writes. */
    public static boolean isEnabled(DebugLogger logger) {
        return logger.isLoggable(Log.INFO);
    }

    /** Formats in Locale.US; hands on to ArrayUtil.format. */
    public static String format(String template, Object[] args) {
        return ArrayUtil.format(template, args);
    }
}
