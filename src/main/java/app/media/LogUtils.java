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

    /** Logs the prefix and the report, built in the given builder, as an error with its throwable. */
    public static void appendTrace(String prefix, String report, StringBuilder builder, Throwable throwable) {
        com.whatsapp.util.Log.e(builder.append(prefix).append(report).toString(), throwable);
    }
}
