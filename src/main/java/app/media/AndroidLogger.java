/*
 * Writes error messages to the Android log for the ErrorLineLogger interface. Each log tag and the
 * separator are rebuilt at call time by decodeChars from the encodedChars table.
 */
package app.media;

import android.util.Log;

public final class AndroidLogger implements ErrorLineLogger {
    private static short[] encodedChars = new short[]{1167, 1213, 1209, 1194, 1209, 1210, 1204, 1213, 1163, 1213, 1211, 1197, 1194, 1213, 1179, 1207, 1206, 1196, 1213, 1184, 1196, 5072, 5035, 8292, 8278, 8274, 8257, 8274, 8273, 8287, 8278, 8288, 8278, 8272, 8262, 8257, 8278, 8304, 8284, 8285, 8263, 8278, 8267, 8263};
    /**
     * Builds a string of end - start chars by XOR-ing each table entry from start up to, but not
     * including, end with key. If end is below start, the array size is negative and the call
     * throws.
     */
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public AndroidLogger() {}

    public AndroidLogger(int unused) {}

    @Override
    public void logError(String message) {
        Log.e(decodeChars(0, 21, 1240), message);
    }

    @Override
    public void logErrorWithCause(String message, String tag, Throwable throwable) {
        // Only the tag is checked, so a null tag throws here; a null message is appended as text.
        SharedChecks.checkNotNullParam(tag, 1);
        StringBuilder builder = SharedHelpers.newBuilderWith(tag);
        // The text is tag, then the two chars decoded from entries 21 and 22, then message;
        // closeWith then takes this builder together with ']'.
        StringBuilder obj = builder.append(decodeChars(21, 23, 5104)).append(message);
        String fingerprint = CollectionFactory.closeWith(obj, ']');
        Log.e(decodeChars(23, 44, 8243), fingerprint, throwable);
    }
}
