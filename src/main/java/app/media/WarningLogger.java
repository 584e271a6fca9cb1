/*
 * Logs warnings through android.util.Log.w, skipping any message already present in the shared
 * LoggedWarnings.seen set. A message is added to the set only after it is logged.
 */
package app.media;

import android.util.Log;

import java.util.Set;

public abstract class WarningLogger {
    public static void warnOnce(String str) {
        Set set = LoggedWarnings.seen;
        if (!set.contains(str)) {
            Log.w(WarningLogger.decodeString(0, 6, -4371), str, null);
            set.add(str);
        }
    }

    /**
     * Shares the set with warnOnce, so a message already warned without an error is skipped here
     * even when a throwable is given.
     */
    public static void warnOnceWithError(String str, Throwable th) {
        Set set = LoggedWarnings.seen;
        if (!set.contains(str)) {
            Log.w(WarningLogger.decodeString(6, 12, -2124), str, th);
            set.add(str);
        }
    }

    /** Logs the message as warnOnce does: once per process. */
    public static void warn(String str) {
        warnOnce(str);
    }

    /** Logs the message with its error as warnOnceWithError does: once per process. */
    public static void error(String str, Throwable th) {
        warnOnceWithError(str, th);
    }

    /**
     * Returns i2 - i characters XORed with i3; both tag slices are six characters.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (WarningLogger.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedStrings = new short[]{(short) -4447, (short) -4446, (short) -4423, (short) -4423, (short) -4444, (short) -4440, (short) -2056, (short) -2053, (short) -2080, (short) -2080, (short) -2051, (short) -2063};
}
