/*
 * Writes log lines whose prefix is built once from the process uid and pid plus a caller-supplied
 * suffix. formatMessage falls back to concatenating the arguments when the format string does not
 * match them. Each level method logs under its own fixed, decoded log tag.
 */
package garteto.callbacks;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.x;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class TaggedLogger {

    private static short[] encodedStrings = {2389, 2377, 2372, 2362, 2336, 2395, 8734, 8803, 8803, 8723, 8714, 8711, 8825, 8803,
            8728, 8379, 8390, 7768, 7779, 7788, 7791, 7777, 7784, 7725, 7801, 7778, 7725, 7787, 7778, 7807, 7776, 7788,
            7801, 7725, 4974, 4946, 4959, 4935, 4989, 4945, 4940, 4955, 8296, 8292, 922, 993, 5463, 5905, 5899, 5905,
            8575, 8515, 8526, 8534, 8556, 8512, 8541, 8522, 4802, 4862, 4851, 4843, 4817, 4861, 4832, 4855, 2765, 2801,
            2812, 2788, 2782, 2802, 2799, 2808};

    /**
     * Fixed for the object's lifetime; built in the constructor from the process ids and the
     * constructor argument.
     */
    public final String tag;

    public TaggedLogger(String message) {
        int myUid = android.os.Process.myUid();
        int myPid = android.os.Process.myPid();
        // The uid and pid are read once, so a shared logger always shows the values of the process
        // that built it.
        tag = com.facebook.appevents.p.y(decode(0, 6, 2304), myUid, decode(6, 15, 8771), myPid, decode(15, 17, 8422)).concat(message);
    }

    // Formats the message with its arguments and prefixes it with the tag
    public static String formatMessage(String tag, String str, Object... objArr) {
        String message = str;
        // With no arguments the string is used as is, so a literal percent sign in it is never
        // parsed as a format.
        if (objArr.length > 0) {
            try {
                message = String.format(Locale.US, str, objArr);
            } catch (IllegalFormatException e) {
                String str2 = decode(17, 34, 7693).concat(str);
                Log.e(decode(34, 42, 4926), str2, e);
                String joined = TextUtils.join(decode(42, 44, 8260), objArr);
                message = x.n(str, decode(44, 46, 954), joined, decode(46, 47, 5386));
            }
        }
        return com.facebook.appevents.r.n(tag, decode(47, 50, 5937), message);
    }

    public final void logDebug(String str, Object... objArr) {
        String loggerTag = decode(50, 58, 8495);
        // Each method checks its own level (DEBUG, INFO, ERROR) before formatting, so no
        // formatting cost is paid when that level is off.
        if (Log.isLoggable(loggerTag, Log.DEBUG)) {
            Log.d(loggerTag, formatMessage(tag, str, objArr));
        }
    }

    public final void logError(RemoteException remoteException, String str, Object... objArr) {
        String loggerTag = decode(58, 66, 4754);
        if (Log.isLoggable(loggerTag, Log.ERROR)) {
            // The exception is attached so that its stack trace reaches the log.
            Log.e(loggerTag, formatMessage(tag, str, objArr), remoteException);
        }
    }

    public final void logInfo(String str, Object... objArr) {
        String loggerTag = decode(66, 74, 2717);
        if (Log.isLoggable(loggerTag, Log.INFO)) {
            Log.i(loggerTag, formatMessage(tag, str, objArr));
        }
    }

    // XOR-decodes a slice of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
