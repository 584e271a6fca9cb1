/*
 * Attempts at class load to create a FlagHolder from a decoded 38-character class name via
 * AndroidUtils.newInstanceByName, keeping it in lookedUp, and always builds a FlagHolder(0) as
 * fallback. Because any Exception leaves lookedUp null, code reading it has to test for null and
 * use fallback.
 */
package app.media;

public abstract class FlagHolderInstances {
    private static short[] encoded = {2065, 2077, 2079, 2140, 2069, 2077, 2077, 2069, 2078, 2071, 2140, 2050, 2048, 2077, 2054, 2077, 2064, 2055, 2068, 2140, 2111, 2067, 2050, 2100, 2075, 2071, 2078, 2070, 2081, 2065, 2074, 2071, 2079, 2067, 2100, 2055, 2078, 2078};

    public static final FlagHolder lookedUp;
    public static final FlagHolder fallback;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        FlagHolder instance;
        try {
            instance = (FlagHolder) AndroidUtils.newInstanceByName(decodeString(0, 38, 2162));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        // The fallback is built after the lookup whatever its outcome, so it is never null.
        fallback = new FlagHolder(0);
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
