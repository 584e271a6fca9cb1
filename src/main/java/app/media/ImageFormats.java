package app.media;

import java.io.UnsupportedEncodingException;

public final class ImageFormats {
    public final int maxSignatureLength;
    /**
     * Static fields initialise in source order, so this table must stay above every field that
     * calls decryptString.
     */
    private static short[] encodedChars = {10408, 10406, 10409, 10455, 10456, 10382, 3009, 3023, 3008, 3006, 3007, 3047, 3805,
            3794, 8161, 8179, 8190, 8183, 5270, 5275, 5271, 5277, 2435, 2446, 2434, 2451, 1486, 1475, 1488, 1477, 5267,
            5278, 5261, 5251, 12187, 12191, 12176, 12231, 429, 435, 422, 497, 10490, 10477, 10482, 10493, -2691, -2705,
            -2689, -2699, -2699, -3828, -3810, -3826, -3836, -3836, -3731, -3805, -3806, -3783, -3731, -3797, -3806,
            -3784, -3805, -3799, -3732};
    public static final byte[] encodedSignatureA = stringToBytes(decryptString(0, 6, 10479));
    public static final byte[] encodedSignatureB = stringToBytes(decryptString(6, 12, 2950));
    public static final byte[] encodedSignatureC = stringToBytes(decryptString(12, 14, 3743));
    /**
     * Must follow encodedSignatureC, or reading its length here would fail on a null.
     */
    public static final int headerPrefixLength = encodedSignatureC.length;
    public static final byte[] extensionSignature = stringToBytes(decryptString(14, 18, 8071));
    public static final byte[][] MULTI_SIGNATURES = {stringToBytes(decryptString(18, 22, 5374)), stringToBytes(decryptString(22, 26, 2539)), stringToBytes(decryptString(26, 30, 1446)), stringToBytes(decryptString(30, 34, 5371)), stringToBytes(decryptString(34, 38, 12278)), stringToBytes(decryptString(38, 42, 448))};
    /**
     * Uses the same range and key as extensionSignature, so the bytes are equal but the arrays are
     * separate.
     */
    public static final byte[] encodedSignatureD = stringToBytes(decryptString(14, 18, 8071));
    public static final byte[] encodedSignatureE = stringToBytes(decryptString(42, 46, 10395));
    public static final byte[] JPEG_START_MARKER = {-1, -40, -1};
    public static final byte[] PNG_SIGNATURE = {-119, 80, 78, 71, 13, 10, 26, 10};
    public static final byte[] ICO_HEADER = {0, 0, 1, 0};
    public static final byte[] TIFF_LITTLE_ENDIAN = {73, 73, 42, 0};
    public static final byte[] TIFF_BIG_ENDIAN = {77, 77, 0, 42};
    public static final byte[] headerBytes03 = {3, 0, 8, 0};

    public ImageFormats() {
        Integer[] integers = new Integer[10];
        StringBuilders.putAt0(integers, 21);
        StringBuilders.putAt1(integers, 20);
        BoxedArrays.putAt2(integers, 3);
        BoxedArrays.putAt3(integers, 8);
        integers[4] = 6;
        ArrayStores.putAt5(integers, headerPrefixLength);
        Integer four = integers[6] = 4;
        Integer twelve = integers[7] = 12;
        integers[8] = four;
        integers[9] = twelve;
        // Largest of the listed lengths.
        Integer max = integers[0];
        int i = 1;
        while (true) {
            Integer candidate = integers[i];
            if (max.compareTo(candidate) < 0) {
                max = candidate;
            }
            // Scans indexes 1 to 9 and stops after index 9. Growing the array needs this bound
            // changed too.
            if (i == 9) {
                break;
            }
            i++;
        }
        if (max == null) {
            throw Checksums.noElement();
        }
        this.maxSignatureLength = max.intValue();
    }

    /**
     * Result length is i2 - i, and each char is XORed with key i3. If i2 < i,
     * NegativeArraySizeException is thrown.
     */
    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * The checked UnsupportedEncodingException is rethrown unchecked, so static initialisers can
     * call this.
     */
    public static final byte[] stringToBytes(String str) {
        try {
            return ErrorFormatter.encode(decryptString(46, 51, -2756), str);
        } catch (UnsupportedEncodingException e) {
            throw MapFactory.wrappedError(decryptString(51, 67, -3763), e);
        }
    }
}
