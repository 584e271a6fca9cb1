/*
 * Turns a string into a double-quoted literal in which special and non-printable characters are
 * replaced by escape text, with a charset and a hex digit table kept alongside.
 */
package garteto.text;

import java.nio.charset.Charset;

public final class StringEscaper {
    private static short[] $ = {7751, 7750, 7764, 7743, 7722, 7379, 7418, 9256, 9242, 4171, 4197, 6965, 6965, 6482,
            6444, 7434, 7458, 2695, 2795, 2795, 2795};
    public static final Charset CHARSET = Charset.forName($(0, 5, 7698));
    /**
     * Indexed by a 4-bit nibble, so only indices 0 to 15 are read.
     */
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    // Wraps the text in double quotes, escaping control, quote and non-ASCII characters.
    public static String quote(String str) {
        // A capacity of twice the input is only a starting size; the builder grows for longer
        // escapes. A null str throws NullPointerException here.
        StringBuilder stringBuilder = new StringBuilder(str.length() * 2);
        stringBuilder.append('\"');
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // NUL, CR, tab and newline are tested before the range check, and quote and backslash
            // before the plain-append branch, so each gets its own table text instead of falling
            // through.
            if (charAt == 0) {
                stringBuilder.append($(17, 21, 2779));
            } else if (charAt == '\r') {
                stringBuilder.append($(15, 17, 7510));
            } else if (charAt == '\"') {
                stringBuilder.append($(13, 15, 6414));
            } else if (charAt == '\\') {
                stringBuilder.append($(11, 13, 7017));
            } else if (charAt == '\t') {
                stringBuilder.append($(9, 11, 4119));
            } else if (charAt == '\n') {
                stringBuilder.append($(7, 9, 9332));
            } else if (charAt < ' ' || charAt > '~') {
                // Splits the 16-bit char into four nibbles, high first; for example é (0x00E9)
                // gives 0, 0, 14 and 9, which writes the prefix and then 00e9.
                int i2 = (charAt >> 12) & 15;
                int i3 = (charAt >> 8) & 15;
                int i4 = (charAt >> 4) & 15;
                charAt &= 15;
                stringBuilder.append($(5, 7, 7311));
                stringBuilder.append(HEX_DIGITS[i2]);
                stringBuilder.append(HEX_DIGITS[i3]);
                stringBuilder.append(HEX_DIGITS[i4]);
                stringBuilder.append(HEX_DIGITS[charAt]);
            } else {
                stringBuilder.append(charAt);
            }
        }
        stringBuilder.append('\"');
        return stringBuilder.toString();
    }
}
