package app.media;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The static logger of the media code: tagged lines at the Android log's priorities, with
 * printf-style formats filled from their arguments, and a level gate that callers ask before they
 * build a costly message.
 */
public final class MediaLogger {
    /** The lowest priority (an android.util.Log priority) that is written. */
    public static final class Level {
        public volatile int minPriority;

        public Level(int minPriority) {
            this.minPriority = minPriority;
        }

        public boolean isLoggable(int priority) {
            return priority >= this.minPriority;
        }

        public boolean isEnabled(int priority) {
            return isLoggable(priority);
        }
    }

    public static final Level config = new Level(Log.INFO);
    public static final Level delegate = config;
    public static final Level level = config;

    private MediaLogger() {
    }

    /** The format filled with the arguments, or the format and the arguments side by side when they do not fit it. */
    static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(Locale.US, String.valueOf(format), args);
        } catch (IllegalFormatException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    private static void write(int priority, Object tag, String message, Throwable error) {
        if (!config.isLoggable(priority)) {
            return;
        }
        String tagText = String.valueOf(tag);
        String text = error == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(error);
        Log.println(priority, tagText, text);
    }

    // Plain lines.

    public static void log(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void log(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void logTagged(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logVerbose(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logDebug(String tag, String format, Object[] args) {
        write(Log.DEBUG, tag, format(format, args), null);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void logWarn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    /** The tag is the source's text. */
    public static void logValue(Object source, String message) {
        write(Log.INFO, source, message, null);
    }

    // Formatted lines: a format and its arguments.

    public static void logInfo(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void logMessage(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void logFormat(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void logFormatted(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void logWithArgs(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args), null);
    }

    public static void logEvent(String tag, String format, Object... args) {
        write(Log.INFO, tag, format(format, args), null);
    }

    public static void warnWithArg(String tag, String format, Object arg) {
        write(Log.WARN, tag, format(format, arg), null);
    }

    /** A format with one argument that comes first: argument, tag, format. */
    public static void debug(Object arg, String tag, String format) {
        write(Log.DEBUG, tag, format(format, arg), null);
    }

    public static void info(Object arg, String tag, String format) {
        write(Log.INFO, tag, format(format, arg), null);
    }

    public static void logNamed(Object arg, String tag, String format) {
        write(Log.INFO, tag, format(format, arg), null);
    }

    public static void logSubject(Object arg, Object tag, String format) {
        write(Log.INFO, tag, format(format, arg), null);
    }

    public static void infoCount(int count, String tag, String format) {
        write(Log.INFO, tag, format(format, count), null);
    }

    /** A format with two arguments that come first: argument, argument, tag, format. */
    public static void logAttach(Object first, Object second, String tag, String format) {
        write(Log.INFO, tag, format(format, first, second), null);
    }

    public static void logDetach(Object first, Object second, String tag, String format) {
        write(Log.INFO, tag, format(format, first, second), null);
    }

    // Lines with an error: a throwable, then the format's arguments, if any.

    public static void error(String tag, String format, Throwable error, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void logError(String tag, String format, Throwable error, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void logException(String tag, String format, Throwable error, Object... args) {
        write(Log.ERROR, tag, format(format, args), error);
    }

    public static void logWithCause(String tag, String message, Throwable cause) {
        write(Log.WARN, tag, message, cause);
    }

    /**
     * A warning. The third value is the line's throwable, or the format's arguments, or, when it
     * is text, the format itself, with the first value as its argument and the second as the tag.
     */
    public static void logWarning(String first, String second, Object third) {
        if (third instanceof String) {
            write(Log.WARN, second, format((String) third, first), null);
        } else if (third instanceof Object[]) {
            write(Log.WARN, first, format(second, (Object[]) third), null);
        } else {
            write(Log.WARN, first, second, (Throwable) third);
        }
    }
}
