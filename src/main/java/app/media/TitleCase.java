/*
 * Converts one char to its title-case form, including chars whose upper-case form is more than one
 * char long.
 */
package app.media;

public abstract class TitleCase {
    private static short[] encoded = {-324, -345, -322, -322, -270, -335, -333, -324, -324, -323, -346, -270, -336, -329,
            -270, -335, -333, -351, -346, -270, -346, -323, -270, -324, -323, -324, -257, -324, -345, -322, -322, -270,
            -346, -341, -350, -329, -270, -328, -333, -348, -333, -260, -322, -333, -324, -331, -260, -383, -346, -352,
            -325, -324, -331};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final String toTitleCase(char c) {
        String str = String.valueOf(c);
        SharedChecks.checkNotNull(str, decode(0, 53, -302));
        str = ArrayFillNeg.toUpper(str);
        // A single-char upper form defers to Character.toTitleCase on the original char.
        if (str.length() <= 1) {
            return String.valueOf(Character.toTitleCase(c));
        }
        // For longer forms the first char is kept and the rest is lowered, so an upper form "XY"
        // gives "Xy"; char code 329 skips this and returns the upper form unchanged.
        if (c != 329) {
            char firstChar = str.charAt(0);
            str = CamelCaseHelper.prependChar(CamelCaseHelper.toLower(ColorValues.substring(str, 1)), SharedHelpers.newBuilder(), firstChar);
        }
        return str;
    }
}
