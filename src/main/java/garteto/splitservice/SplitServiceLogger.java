/*
 * Builds a per-instance prefix from the process uid and pid plus a caller-supplied suffix. It
 * writes formatted messages through android.util.Log at debug, error, info and warn levels. Each
 * level method first checks Log.isLoggable for its tag, so a disabled level costs no formatting.
 * format substitutes arguments with String.format only when some are given. On a malformed
 * pattern, format logs the failure and falls back to the raw pattern followed by the joined
 * arguments instead of propagating IllegalFormatException.
 */
package garteto.splitservice;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class SplitServiceLogger {
    private static short[] encoded = {5193, 5205, 5208, 5158, 5180, 5191, 9235, 9326, 9326, 9246, 9223, 9226, 9332, 9326,
            9237, 2256, 2221, 7217, 7178, 7173, 7174, 7176, 7169, 7236, 7184, 7179, 7236, 7170, 7179, 7190, 7177, 7173,
            7184, 7236, 9155, 9215, 9202, 9194, 9168, 9212, 9185, 9206, 4244, 4248, 1611, 1584, 2806, 8052, 8046, 8052,
            1070, 1042, 1055, 1031, 1085, 1041, 1036, 1051, 1880, 1892, 1897, 1905, 1867, 1895, 1914, 1901, 5485, 5457,
            5468, 5444, 5502, 5458, 5455, 5464, 415, 419, 430, 438, 396, 416, 445, 426};

    /**
     * Prefix passed as the first argument of format by every level method, combined there with the
     * formatted message.
     */
    public final String tag;

    // XORs the slice [start, end) of the encoded table with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SplitServiceLogger(final String s) {
        final int myUid = Process.myUid();
        final int myPid = Process.myPid();
        // Pieces from the encoded table are interleaved with the uid and pid by an external
        // helper, and the caller's string is appended after them.
        this.tag = com.facebook.appevents.p.y(decode(0, 6, 5148), myUid, decode(6, 15, 9294), myPid, decode(15, 17, 2189)).concat(s);
    }

    public static String format(final String s, final String format, final Object... array) {
        String message = format;
        // With no arguments the pattern is used verbatim, so logInfo("100%") prints "100%" instead
        // of failing on the lone percent sign.
        if (array.length > 0) {
            try {
                // Locale.US keeps number formatting independent of the device locale.
                message = String.format(Locale.US, format, array);
            }
            catch (IllegalFormatException ex) {
                final String error = decode(17, 34, 7268).concat(format);
                Log.e(decode(34, 42, 9107), error, ex);
                // Fallback message: the pattern, then the arguments joined with a separator
                // between fixed delimiters, so the values still appear when substitution fails.
                final String joined = TextUtils.join(decode(42, 44, 4280), array);
                message = com.facebook.appevents.x.n(format, decode(44, 46, 1643), joined, decode(46, 47, 2731));
            }
        }
        return com.facebook.appevents.r.n(s, decode(47, 50, 8020), message);
    }

    public final void logDebug(final String s, final Object... array) {
        final String logTag = decode(50, 58, 1150);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, format(this.tag, s, array));
        }
    }

    public final void logError(final String s, final Object... array) {
        final String logTag = decode(58, 66, 1800);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, format(this.tag, s, array));
        }
    }

    public final void logInfo(final String s, final Object... array) {
        final String logTag = decode(66, 74, 5437);
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, format(this.tag, s, array));
        }
    }

    public final void logWarn(final String s, final Object... array) {
        final String logTag = decode(74, 82, 463);
        if (Log.isLoggable(logTag, Log.WARN)) {
            Log.w(logTag, format(this.tag, s, array));
        }
    }
}
