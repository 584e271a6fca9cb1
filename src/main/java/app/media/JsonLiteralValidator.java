/*
 * Decides whether a string belongs to a set of risky forms: empty or padded text, text with JSON
 * structural or control characters, one of four keyword strings, or a complete decimal number. The
 * checks run in that order and return true at the first match. Only a string that passes all of
 * them without matching gets false, and a null string also gets false. The keyword candidates come
 * from decodeString, chosen by the first character.
 */
package app.media;

public class JsonLiteralValidator implements JsonLiteralChecker {
    public JsonLiteralValidator() {
    }

    public JsonLiteralValidator(int i) {
    }

    /**
     * Returns true for empty, padded, structural, control, keyword or fully numeric strings, and
     * false for null and for everything else.
     */
    @Override
    public boolean isUnquotedString(String str) {
        String str2;
        if (str != null) {
            int length = str.length();
            // String.trim returns the same instance when there is nothing to strip, so this
            // reference check fails for padded text. Padded text, like empty text, then falls
            // through to return true.
            if (length != 0 && str.trim() == str) {
                char charAt = str.charAt(0);
                // The first character is checked against every structural character and both quote
                // characters. The three ranges are C0 controls, DEL plus the C1 controls, and
                // U+2000 to U+20FF.
                if (charAt == '{' || charAt == '[' || charAt == ',' || charAt == '}' || charAt == ']' || charAt == ':' || charAt == '\'' || charAt == '\"' || ((charAt >= 0 && charAt <= 31) || ((charAt >= 127 && charAt <= 159) || (charAt >= 8192 && charAt <= 8447)))) {
                    return true;
                }
                // Later characters are only checked against closing and separating characters and
                // the same control ranges, so an opening brace or quote after position 0 is
                // allowed.
                for (int i = 1; i < length; i++) {
                    char charAt2 = str.charAt(i);
                    if (charAt2 == '}' || charAt2 == ']' || charAt2 == ',' || charAt2 == ':') {
                        return true;
                    }
                    if ((charAt2 >= 0 && charAt2 <= 31) || ((charAt2 >= 127 && charAt2 <= 159) || (charAt2 >= 8192 && charAt2 <= 8447))) {
                        return true;
                    }
                }
                // Keyword literals
                keyword:
                if (length >= 3) {
                    char charAt3 = str.charAt(0);
                    // The first character picks a single keyword candidate, and only strings of
                    // length 3 or more are compared.
                    if (charAt3 == 'n') {
                        str2 = decodeString(0, 4, 1313);
                    } else if (charAt3 == 't') {
                        str2 = decodeString(4, 8, 2266);
                    } else if (charAt3 == 'f') {
                        str2 = decodeString(8, 13, 3379);
                    } else if (charAt3 == 'N') {
                        str2 = decodeString(13, 16, 603);
                    } else {
                        break keyword;
                    }
                    if (str.equals(str2)) {
                        return true;
                    }
                }
                // Numeric literals
                char charAt4 = str.charAt(0);
                // A number must start with a digit or a minus sign; anything else returns false
                // here.
                if (charAt4 < '0' || charAt4 > '9') {
                    if (charAt4 != '-') {
                        return false;
                    }
                }
                int i2 = 1;
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    charAt4 = str.charAt(i2);
                    if (charAt4 < '0' || charAt4 > '9') {
                        break;
                    }
                    i2++;
                }
                // Pure integers such as "42" or "-7" end the scan here.
                if (i2 == length) {
                    return true;
                }
                // An optional fraction follows: one dot, then any digits, so "1." is accepted.
                if (charAt4 == '.') {
                    i2++;
                }
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    charAt4 = str.charAt(i2);
                    if (charAt4 < '0' || charAt4 > '9') {
                        break;
                    }
                    i2++;
                }
                if (i2 == length) {
                    return true;
                }
                // The exponent marker may be followed by one sign. For example, in "-12.5e+3" the
                // scan skips "e+" and checks that only digits remain.
                if (charAt4 == 'E' || charAt4 == 'e') {
                    int i3 = i2 + 1;
                    // An exponent marker at the very end, as in "1e", is rejected.
                    if (i3 == length) {
                        return false;
                    }
                    charAt4 = str.charAt(i3);
                    if (charAt4 == '+' || charAt4 == '-') {
                        i3++;
                    }
                    i2 = i3;
                }
                // A sign with no digits after it, as in "1e+", is rejected, as is any other
                // character left where digits should follow.
                if (i2 == length) {
                    return false;
                }
                while (i2 < length) {
                    charAt4 = str.charAt(i2);
                    if (charAt4 < '0' || charAt4 > '9') {
                        break;
                    }
                    i2++;
                }
                return i2 == length;
            }
            return true;
        }
        return false;
    }

    /**
     * XORs each code in encodedChars[start, end) with key to build one keyword candidate.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Four consecutive ranges for decodeString: 0-4, 4-8, 8-13 and 13-16.
     */
    private static short[] encodedChars = {1359, 1364, 1357, 1357, 2222, 2216, 2223, 2239, 3413, 3410, 3423, 3392, 3414, 533, 570, 533};
}
