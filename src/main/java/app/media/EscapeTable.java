/*
 * Fills two parallel 93-entry tables at class load. For each char code, escapeStrings holds the
 * escape text and escapeCodes holds a marker or escape letter.
 */
package app.media;

public abstract class EscapeTable {

    private static short[] encodedChars = {
            12255, 12278, 4925, 4931, 5506,
            5506, 69, 109, 11381, 11339,
            10934, 10884, 2704, 2750, 8059,
            8001
    };

    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        for (int n = 0; n < end - start; ++ n) {
            chars[n] = (char) (encodedChars[start + n] ^ key);
        }
        return new String(chars);
    }

    public static final String[] escapeStrings = new String[93];

    static {
        // each control character gets a prefix followed by its code as four hex digits
        int i = 0;
        // The loop runs only while i is below 32, filling every control code; the fallthrough then
        // applies the overrides once and breaks.
        while (true) {
            if (i < 32) {
                String number = "";
                number = number + decode(0, 2, 12163);
                // Splits i into four hex digits, high first. Digits below 10 get 48 added ('0'),
                // others 87 ('a' minus 10). For example, i = 31 gives digits 0, 0, 1, 15 and the
                // text "001f".
                int d0 = (i >> 12) & 0xf, d1 = (i >> 8) & 0xf, d2 = (i >> 4) & 0xf, d3 = i & 0xf;
                if (d0 < 10) d0 += 48; else d0 += -10 + 97;
                char h0 = (char)(d0);
                if (d1 < 10) d1 += 48; else d1 += -10 + 97;
                char h1 = (char)(d1);
                if (d2 < 10) d2 += 48; else d2 += -10 + 97;
                char h2 = (char)(d2);
                if (d3 < 10) d3 += 48; else d3 += -10 + 97;
                char h3 = (char)(d3);
                escapeStrings[i] = number + h0 + h1 + h2 + h3;
                ++ i;
                continue;
            }
            // These must run after the loop because entries 8, 9, 10, 12 and 13 overwrite the hex
            // forms set there. Entries 34 and 92 are new, and codes 33 to 91 otherwise stay null.
            escapeStrings[34] = decode(2, 4, 4961);
            escapeStrings[92] = decode(4, 6, 5598);
            escapeStrings[9] = decode(6, 8, 25);
            escapeStrings[8] = decode(8, 10, 11305);
            escapeStrings[10] = decode(10, 12, 10986);
            escapeStrings[13] = decode(12, 14, 2764);
            escapeStrings[12] = decode(14, 16, 7975);
            break;
        }
    }

    public static final byte[] escapeCodes = new byte[93];

    static {
        int i = 0;
        // Marks every control code with 1; codes above 31 default to 0 unless set below.
        do {
            escapeCodes[i] = 1;
        } while (++ i < 32);
        escapeCodes[34] = 34;
        escapeCodes[92] = 92;
        // Tab, backspace, newline, carriage return and form feed take the ASCII letters t, b, n, r
        // and f. Quote and backslash map to their own code.
        escapeCodes[9] = 116;
        escapeCodes[8] = 98;
        escapeCodes[10] = 110;
        escapeCodes[13] = 114;
        escapeCodes[12] = 102;
    }

}
