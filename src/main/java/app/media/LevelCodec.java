/*
 * Converts between a level name string and one of three Integer constants (LOW, MEDIUM, HIGH) in
 * both directions, with the names held in encoded form.
 */
package app.media;

public abstract class LevelCodec {
    private static short[] encodedStrings = {-5788, -5785, -5761, -5769, -5779, -5786, -5780, -7031, -7027, -7040, -7013, -7039,
            -7030, -7040, -7275, -7276, -7270, -7275, -7294, -7272, -7277, -7271, -6176, -6175, -6161, -6176, -6153,
            -6163, -6170, -6164, -10198, -10194, -10205, -10184, -10206, -10199, -10205, -9058, -9059, -9083, -9075,
            -9065, -9060, -9066};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    /**
     * Compares s with three names in turn and returns the matching constant; an unknown name
     * throws an illegal-argument exception rather than returning null. s must be non-null, since
     * equals is called on it.
     */
    public static Integer fromName(String s) {
        if (s.equals(decodeString(0, 7, -5848))) {
            return SharedConstants.LOW;
        }
        if (s.equals(decodeString(7, 14, -6972))) {
            return SharedConstants.MEDIUM;
        }
        if (!s.equals(decodeString(14, 22, -7203))) {
            throw SharedHelpers.newIllegalArgumentException(s);
        }
        return SharedConstants.HIGH;
    }

    /**
     * Only 0 and 1 have their own cases; every other value, including any number outside the
     * expected range, falls to the default name.
     */
    public static String toName(Integer integer) {
        switch (integer.intValue()) {
            case 0:
                return decodeString(37, 44, -9006);
            case 1:
                return decodeString(30, 37, -10137);
            default:
                return decodeString(22, 30, -6232);
        }
    }
}
