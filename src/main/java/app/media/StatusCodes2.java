/*
 * Maps four fixed status strings to status constants and maps integer codes back to strings.
 * Unknown text throws, while any unmatched code falls back to one default string.
 */
package app.media;

public abstract class StatusCodes2
{
    private static short[] ENCODED = {-1999, -2016, -2016, -1988, -2007, -2023, -2030, -2029, -2024, -3470, -3484, -3473,
            -3483, -264, -269, -274, -286, -7659, -7676, -7676, -7656, -7667, -9082, -9075, -9072, -9060, -2120, -2130,
            -2139, -2129, -7916, -7905, -7906, -7915};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * A null argument throws NullPointerException, because equals is called on it.
     */
    public static Integer parseStatus(final String s) {
        if (s.equals(decode(0, 5, -1936))) {
            return SharedConstants.STATUS_SUCCESS;
        }
        if (s.equals(decode(5, 9, -1955))) {
            return SharedConstants.STATUS_FAILURE;
        }
        if (s.equals(decode(9, 13, -3551))) {
            return SharedConstants.STATUS_PENDING;
        }
        if (s.equals(decode(13, 17, -330))) {
            return SharedConstants.STATUS_UNKNOWN;
        }
        // Text matching none of the four strings, including case variants, is rejected with an
        // exception built from the input.
        throw SharedHelpers.newUnknownStatusException(s);
    }
    
    public static String formatStatus(final Integer n) {
        // The Integer is unboxed for the switch, so null throws NullPointerException.
        switch (n) {
            default: {
                // Every code other than 1, 2 and 3, including 0 and negative values, returns this
                // default string.
                return decode(17, 22, -7596);
            }
            case 3: {
                return decode(22, 26, -9016);
            }
            case 2: {
                return decode(26, 30, -2069);
            }
            case 1: {
                return decode(30, 34, -7856);
            }
        }
    }
}
