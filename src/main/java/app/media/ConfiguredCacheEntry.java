/*
 * Exception type that passes its caller-supplied message to AppException, together with two
 * strings from decodeString, no cause and a fixed code, and checks the message for null after the
 * super call.
 */
package app.media;

public final class ConfiguredCacheEntry extends AppException {
    public ConfiguredCacheEntry(String str) {
        super(str, decodeString(26, 32, 5875), decodeString(0, 26, 6248), null, 474);
        SharedChecks.checkNotNull(str, 1);
    }

    private static short[] encodedStrings = {6149, 6157, 6160, 6213, 6168, 6157, 6170, 6171, 6145, 6171, 6172, 6157, 6156, 6213, 6145, 6156, 6213, 6150, 6151, 6172, 6213, 6158, 6151, 6173, 6150, 6156, 5808, 5823, 5818, 5814, 5821, 5799};

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }
}
