/*
 * Parses a case-insensitive keyword into one of the SharedConstants state values, with null
 * mapping to the default state.
 */
package app.media;

import java.util.Locale;

public abstract class TriStateParser {
    private static short[] encoded = {-1412, -1421, -1415, -7706, -7685, -7155, -7156, -7151, -1493, -1488, -1483, -1488,
            -1487, -1495, -1488};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final Integer parse(String str) {
        try {
            if (str == null) {
                return SharedConstants.DEFAULT_STATE;
            }
            Locale locale = Locale.US;
            SharedChecks.checkNotNullValue(locale);
            // Upper-casing with Locale.US keeps the comparison independent of the device locale.
            String upperCase = str.toUpperCase(locale);
            SharedChecks.checkNotNull(upperCase);
            // Three keywords map to the first, second and third states, and a fourth maps
            // explicitly to the default.
            String expected = decode(0, 3, -1475);
            if (upperCase.equals(expected)) {
                return SharedConstants.FIRST_STATE;
            }
            if (upperCase.equals(decode(3, 5, -7767))) {
                return SharedConstants.SECOND_STATE;
            }
            if (upperCase.equals(decode(5, 8, -7101))) {
                return SharedConstants.THIRD_STATE;
            }

            if (upperCase.equals(decode(8, 15, -1410))) {
                return SharedConstants.DEFAULT_STATE;
            }
            // Any other text is passed to newRuntimeException and thrown; only an
            // IllegalArgumentException raised inside this block is caught and turned into the
            // default state.
            throw SharedHelpers.newRuntimeException(upperCase);
        } catch (IllegalArgumentException unused) {
            return SharedConstants.DEFAULT_STATE;
        }
    }
}
