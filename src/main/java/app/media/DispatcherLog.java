/*
 * Writes log lines that carry an EventDispatcher's label, putting a decoded prefix and the label
 * in front of the caller's message through SharedHelpers.formatWith. The two debug paths check the
 * public enabled flag and go through CacheKeyUtil.logDebug. logError ignores the flag and writes
 * through android.util.Log.e with the throwable attached.
 */
package app.media;

import android.util.Log;

public abstract class DispatcherLog {

    /**
     * The label is appended after a decoded prefix and merged with message by
     * SharedHelpers.formatWith. The args are handed to CacheKeyUtil.logDebug without being
     * formatted here.
     */
    public static void logDebug(EventDispatcher dispatcher, String tag, String message, Object... args) {
        if (enabled) {
            StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 9, -5984)).append(dispatcher.label);
            CacheKeyUtil.logDebug(tag, SharedHelpers.formatWith(decode(9, 12, -3735), message, builder), args);
        }
    }

    public static void logError(EventDispatcher dispatcher, String message, Throwable error, Object... args) {
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(12, 21, -9010)).append(dispatcher.label);
        String myError = SharedHelpers.formatWith(decode(21, 24, -10233), message, builder);

        // String.format applies args to the merged text, so a literal percent sign in message or
        // in the label must be escaped or formatting throws.
        Log.e(decode(24, 35, -6585), String.format(myError, args), error);
    }

    public static void logGlobal(String message, Object... args) {
        if (enabled) {
            CacheKeyUtil.logDebug(decode(35, 46, -489), message, args);
        }
    }

    private static short[] encoded = new short[] {
            -5936, -5940, -5951, -5927, -5947, -5934, -5911, -5948, -5893, -3788, -3757, -3767, -9026, -9054, -9041, -9033, -9045, -9028, -9081, -9046, -9067, -10150, -10179, -10201,
            -6641, -6622, -6603, -6616, -6636, -6622, -6603, -6607, -6610, -6620, -6622, -417, -398, -411, -392, -444, -398, -411, -415, -386, -396, -398
    };

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }

    /**
     * Public and mutable. Setting it to false silences logDebug and logGlobal, but never logError.
     */
    public static boolean enabled = true;
}
