/*
 * Builds, once at class load, lookup tables indexed by character or byte code that classify
 * characters and give escape and hex-digit values. Several tables start as copies of an earlier
 * one and then change entries, so the order of the static block matters: ESCAPE_CODES feeds
 * UTF8_LENGTHS, which feeds SEPARATOR_CODES, and NAME_CHARS feeds NAME_START_CHARS. HEX_VALUES
 * maps a hex digit code back to its numeric value.
 */
package garteto.json;

import java.util.Arrays;

public final class CharClassTables {

    private static short[] encoded = new short[]{821, 820, 823, 822, 817, 816, 819, 818, 829, 828, 836, 839, 838, 833, 832, 835};
    public static final char[] HEX_DIGITS = decode(0, 16, 773).toCharArray();
    public static final byte[] HEX_DIGIT_BYTES;
    public static final int[] ESCAPE_CODES;
    public static final int[] UTF8_LENGTHS;
    public static final int[] NAME_CHARS;
    public static final int[] NAME_START_CHARS;
    public static final int[] SEPARATOR_CODES;
    public static final int[] ESCAPE_OUTPUT;
    public static final int[] HEX_VALUES;

    static {
        int[] output;
        int length = HEX_DIGITS.length;
        HEX_DIGIT_BYTES = new byte[length];
        for (int i = 0; i < length; i++) {
            HEX_DIGIT_BYTES[i] = (byte) HEX_DIGITS[i];
        }
        // Codes below 32 get -1, two further codes get 1, and everything else stays 0.
        int[] codes = new int[256];
        for (int i2 = 0; i2 < 32; i2++) {
            codes[i2] = -1;
        }
        codes[34] = 1;
        codes[92] = 1;
        ESCAPE_CODES = codes;
        length = ESCAPE_CODES.length;
        int[] table = new int[length];
        System.arraycopy(ESCAPE_CODES, 0, table, 0, length);
        for (int i3 = 128; i3 < 256; i3++) {
            // UTF-8 lead bytes: 110xxxxx gives 2, 1110xxxx gives 3 and 11110xxx gives 4;
            // continuation bytes and 248..255 get -1. For example, 226 & 240 = 224, so 226 gives
            // 3.
            table[i3] = (i3 & 224) == 192 ? 2 : (i3 & 240) == 224 ? 3 : (i3 & 248) == 240 ? 4 : -1;
        }
        UTF8_LENGTHS = table;
        table = new int[256];
        Arrays.fill(table, -1);
        // Codes from 33 up that Java accepts inside identifiers get 0, and five more codes are
        // added after the loop; everything else, including 0..32, stays -1.
        for (int i4 = 33; i4 < 256; i4++) {
            if (Character.isJavaIdentifierPart((char) i4)) {
                table[i4] = 0;
            }
        }
        table[64] = 0;
        table[35] = 0;
        table[42] = 0;
        table[45] = 0;
        table[43] = 0;
        NAME_CHARS = table;
        table = new int[256];
        System.arraycopy(NAME_CHARS, 0, table, 0, 256);
        // Same as NAME_CHARS, except that every code from 128 to 255 is accepted.
        Arrays.fill(table, 128, 256, 0);
        NAME_START_CHARS = table;
        table = new int[256];
        // The upper half comes from UTF8_LENGTHS; the lower half starts at 0, control codes become
        // -1, and four entries are overridden.
        System.arraycopy(UTF8_LENGTHS, 128, table, 128, 128);
        Arrays.fill(table, 0, 32, -1);
        table[9] = 0;
        table[10] = 10;
        table[13] = 13;
        table[42] = 42;
        SEPARATOR_CODES = table;
        codes = new int[256];
        System.arraycopy(UTF8_LENGTHS, 128, codes, 128, 128);
        Arrays.fill(codes, 0, 32, -1);
        codes[32] = 1;
        codes[9] = 1;
        codes[10] = 10;
        codes[13] = 13;
        codes[47] = 47;
        codes[35] = 35;
        // Only 128 entries: -1 for control codes with no listed replacement, a character code for
        // the seven listed codes, and 0 for the rest.
        output = new int[128];
        for (int i5 = 0; i5 < 32; i5++) {
            output[i5] = -1;
        }
        output[34] = 34;
        output[92] = 92;
        output[8] = 98;
        output[9] = 116;
        output[12] = 102;
        output[10] = 110;
        output[13] = 114;
        ESCAPE_OUTPUT = output;
        HEX_VALUES = new int[128];
        Arrays.fill(HEX_VALUES, -1);
        // Codes 48..57 map to 0..9, and codes 97..102 and 65..70 map to 10..15; all others stay
        // -1, so for example code 99 gives 12.
        for (int digit = 0; digit < 10; digit++) {
            HEX_VALUES[48 + digit] = digit;
        }
        for (int letter = 0; letter < 6; letter++) {
            output = HEX_VALUES;
            length = letter + 10;
            output[letter + 97] = length;
            output[letter + 65] = length;
        }
    }

    // XORs the encoded slice [start, end) with the key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }
}
