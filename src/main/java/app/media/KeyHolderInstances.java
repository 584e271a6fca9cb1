package app.media;

public abstract class KeyHolderInstances {
    private static short[] encoded = {58, 54, 52, 119, 62, 54, 54, 62, 53, 60, 119, 41, 43, 54, 45, 54, 59, 44, 63, 119, 28, 33, 45, 60, 55, 42, 48, 54, 55, 10, 58, 49, 60, 52, 56, 31, 44, 53, 53};

    /**
     * fallback is built before the lookup runs and is never null.
     */
    public static final KeyHolderImplementation fallback = new KeyHolderImplementation(0);
    public static final KeyHolderImplementation lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        KeyHolderImplementation instance;
        try {
            // Any Exception from loading, constructing or casting to KeyHolderImplementation yields null, so
            // callers must test lookedUp before use.
            instance = (KeyHolderImplementation) AndroidUtils.newInstanceByName(decodeString(0, 39, 89));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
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
