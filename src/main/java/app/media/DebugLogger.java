package app.media;

import com.facebook.common.stringformat.StringFormatUtil;

import java.util.Arrays;

public abstract class DebugLogger {
    /** Whether lines of this priority (Log.VERBOSE to Log.ASSERT) are written. */
    public abstract boolean isLoggable(int priority);

    public abstract void log(String tag, String message);

    /**
     * Formatting runs only when the delegate reports level 4 as loggable. When it is not, no
     * message string is built. The format must not be null.
     */
    public static final void logDebug(String format, Object... args) {
        String tag = decodeString(0, 15, -5659);

        SharedChecks.checkNotNullParameter(format, 1);
        Object[] formatArgs = Arrays.copyOf(args, args.length);
        {
            if (MediaLogger.delegate.isLoggable(4)) {
                MediaLogger.info(tag, StringFormatUtil.formatStrLocaleSafe(format, formatArgs));
            }
        }

    }

    // Decodes a slice of the masked table below with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-5719, -5748, -5749, -5746, -5720, -5756, -5749, -5756, -5758, -5760, -5737, -5716, -5752, -5739, -5751};

    /** Logs the message as it is, when the delegate reports level 4 as loggable. */
    public static final void log(String message) {
        String tag = decodeString(0, 15, -5659);
        if (MediaLogger.delegate.isLoggable(4)) {
            MediaLogger.info(tag, message);
        }
    }
}
