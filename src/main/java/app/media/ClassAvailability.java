/*
 * Checks at class load whether two classes, named by strings decoded from the table, can be
 * loaded. The first result, or null when loading throws, is kept in foundClass; the second lookup
 * only sets isPresent. Both lookups catch Throwable, so a class that cannot be loaded leaves these
 * defaults instead of failing initialization.
 */
package app.media;

public abstract class ClassAvailability {
    private static short[] encoded = {5441, 5444, 5455, 5454, 5442, 5471, 5448, 5379, 5444, 5442, 5379, 5472, 5448, 5440, 5442, 5471, 5460, 7379, 7374, 7387, 7314, 7374, 7379, 7390, 7379, 7376, 7385, 7391, 7368, 7374, 7381, 7391, 7314, 7406, 7379, 7390, 7379, 7376, 7385, 7391, 7368, 7374, 7381, 7391};

    public static final Class foundClass;
    public static final boolean isPresent;

    static {
        Class found;
        try {
            // Slice 0..17 yields a 17-character name and slice 17..44 a 27-character one, each
            // with its own XOR key.
            found = Class.forName(decodeString(0, 17, 5421));
        } catch (Throwable e) {
            found = null;
        }
        foundClass = found;
        boolean present = false;
        try {
            if (Class.forName(decodeString(17, 44, 7356)) != null) {
                present = true;
            }
        } catch (Throwable e) {
        }
        isPresent = present;
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
