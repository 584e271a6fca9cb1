package garteto.logging;

import com.facebook.common.logging.FLog;

/**
 * The app's verbose logging: a format and its arguments, tagged with the calling class, logged through fbcore's FLog.
 */
public final class LogConfig {
    /** The logging delegate that FLog writes through; tells which levels are logged. */
    public static final com.facebook.common.logging.LoggingDelegate instance = com.facebook.common.logging.FLogDefaultLoggingDelegate.getInstance();

    private LogConfig() {
    }

    public static void log(Class<?> cls, String format, Object arg1) {
        FLog.v(cls, format, arg1);
    }

    public static void log(Class<?> cls, String format, Object arg1, Object arg2) {
        FLog.v(cls, format, arg1, arg2);
    }

    public static void log(Class<?> cls, String format, Object arg1, Object arg2, Object arg3) {
        FLog.v(cls, format, arg1, arg2, arg3);
    }
}
