/*
 * Tests at class load whether two classes, named by strings decoded from one table, can be loaded.
 * The first lookup's Class, or null when it throws, goes into presentClass, while the second
 * lookup only decides isPresent. Every failure is caught as Throwable, so a class that cannot be
 * loaded yields these defaults rather than an initialization error.
 */
package app.media;

public abstract class ClassPresence {
    private static short[] encoded = {885, 880, 891, 890, 886, 875, 892, 823, 880, 886, 823, 852, 892, 884, 886, 875, 864, 11260, 11233, 11252, 11197, 11233, 11260, 11249, 11260, 11263, 11254, 11248, 11239, 11233, 11258, 11248, 11197, 11201, 11260, 11249, 11260, 11263, 11254, 11248, 11239, 11233, 11258, 11248};

    public static final Class presentClass;
    public static final boolean isPresent;

    static {
        Class found;
        try {
            found = Class.forName(decodeString(0, 17, 793));
        } catch (Throwable e) {
            found = null;
        }
        presentClass = found;
        boolean present = false;
        try {
            if (Class.forName(decodeString(17, 44, 11155)) != null) {
                present = true;
            }
        } catch (Throwable e) {
        }
        isPresent = present;
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        // A limit past the table length throws ArrayIndexOutOfBoundsException, and an offset equal
        // to limit gives an empty string.
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
