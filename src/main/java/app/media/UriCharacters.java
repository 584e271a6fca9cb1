/*
 * Tests code points against ASCII character classes used in URI text. validateEscape uses
 * isHexDigit to require hex digits at the iterator's current boundary and at the next one, and
 * throws otherwise. isSubDelim and isUnreserved are independent tests, and no method keeps state.
 */
package app.media;

import java.text.BreakIterator;

public abstract class UriCharacters {
    /**
     * Holds the error texts for validateEscape in adjacent slices, and each slice is decoded only
     * at the point of throwing.
     */
    private static short[] ENCODED = {-7759, -7688, -7710, -7759, -7681, -7682, -7707, -7759, -7696, -7759, -7705, -7696, -7683, -7688, -7691, -7759, -7687, -7692, -7703, -7759, -7691, -7688, -7690, -7688, -7707, -819, -773, -771, -783, -784, -774, -834, -778, -773, -794, -834, -787, -790, -788, -777, -784, -775, -834, -771, -778, -769, -788, -769, -771, -790, -773, -788, -834, -5876, -5855, -5828, -5788, -5833, -5840, -5834, -5843, -5846, -5853, -5788, -5847, -5839, -5833, -5840, -5788, -5844, -5851, -5838, -5855, -5788, -5770, -5788, -5849, -5844, -5851, -5834, -5851, -5849, -5840, -5855, -5834, -5833, -5784, -5788, -5854, -5845, -5839, -5846, -5856, -5788, -5771, -846, -867, -890, -889, -896, -812, -868, -879, -884, -812, -889, -896, -890, -867, -870, -877, -812, -873, -868, -875, -890, -875, -873, -896, -879, -890, -812, -9564, -9591, -9580, -9524, -9569, -9576, -9570, -9595, -9598, -9589, -9524, -9599, -9575, -9569, -9576, -9524, -9596, -9587, -9574, -9591, -9524, -9506, -9524, -9585, -9596, -9587, -9570, -9587, -9585, -9576, -9591, -9570, -9569, -9536, -9524, -9590, -9597, -9575, -9598, -9592, -9524, -9508};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Expects the iterator to sit on the first character. A position past the end or at -1 (done)
     * throws before anything is read. On success, next() leaves the iterator at the second digit.
     * Both non-hex failures share a leading message and differ in the detail built around the
     * offending code point.
     */
    public static void validateEscape(String str, BreakIterator breakIterator) {
        int length = str.length();
        int current = breakIterator.current();
        if (current >= length || current == -1) {
            throw SharedHelpers.newRuntimeException(decode(122, 164, -9492));
        }
        // codePointAt reads a whole surrogate pair as one value, which then fails isHexDigit.
        int codePointAt = str.codePointAt(current);
        boolean isHexDigit = isHexDigit(codePointAt);
        String message = decode(0, 25, -7791);
        if (!isHexDigit) {
            StringBuilder newBuilder = SharedHelpers.newBuilder();
            AndroidUtils.appendCharFromCode(decode(95, 122, -780), newBuilder, codePointAt);
            throw ComposeChanges.newExceptionWithMessage(message, newBuilder);
        }
        int next = breakIterator.next();
        if (next >= length || next == -1) {
            throw SharedHelpers.newRuntimeException(decode(53, 95, -5820));
        }
        int nextCodePoint = str.codePointAt(next);
        if (!isHexDigit(nextCodePoint)) {
            StringBuilder nextBuilder = SharedHelpers.newBuilder();
            AndroidUtils.appendCharFromCode(decode(25, 53, -866), nextBuilder, nextCodePoint);
            throw ComposeChanges.newExceptionWithMessage(message, nextBuilder);
        }
    }

    public static boolean isHexDigit(int codePoint) {
        // Accepts '0'–'9', 'A'–'F' and 'a'–'f'. For example, 71 ('G') passes the first two tests,
        // fails both the 70 and the 97 tests, and is rejected.
        return codePoint >= 48 && (codePoint <= 57 || (codePoint >= 65 && (codePoint <= 70 || (codePoint >= 97 && codePoint <= 102))));
    }

    public static boolean isSubDelim(int codePoint) {
        // These four plus 38–44 from the switch give the set ! $ & ' ( ) * + , ; =.
        if (codePoint == 33 || codePoint == 36 || codePoint == 59 || codePoint == 61) {
            return true;
        }
        switch (codePoint) {
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                return true;
            default:
                return false;
        }
    }

    public static boolean isUnreserved(int codePoint) {
        // Accepts letters and digits, plus '-', '.', '_' and '~'. Code points 91–94 and 96 fall
        // between the letter ranges and are rejected.
        boolean isAlphaNumeric = false;
        if (codePoint >= 65) {
            if (codePoint <= 90) {
                isAlphaNumeric = true;
            } else {
                if (codePoint >= 97 && codePoint <= 122) {
                    isAlphaNumeric = true;
                }
            }
        } else {
            if (codePoint >= 48 && codePoint <= 57) {
                isAlphaNumeric = true;
            }
        }
        if (isAlphaNumeric || codePoint == 45 || codePoint == 46 || codePoint == 95) {
            return true;
        }
        return codePoint == 126;
    }
}
