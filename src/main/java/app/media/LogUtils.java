package app.media;

import android.util.Log;

import java.util.Locale;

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

    public static String format(String template, Object[] args) {
        return String.format(Locale.US, template, args);
    }
}
