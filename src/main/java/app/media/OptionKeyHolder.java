/*
 * Tries at class load to build an OptionKey from a decoded 41-character class name through
 * AndroidUtils.newInstanceByName, and always creates an OptionDefaults as fallback. Any Exception
 * during creation or casting leaves lookedUp null, so callers check it and use fallback otherwise.
 */
package app.media;

public abstract class OptionKeyHolder {
    private static short[] encoded = {2686, 2674, 2672, 2611, 2682, 2674, 2674, 2682, 2673, 2680, 2611, 2669, 2671, 2674, 2665, 2674, 2687, 2664, 2683, 2611, 2643, 2680, 2666, 2644, 2675, 2670, 2665, 2684, 2675, 2686, 2680, 2638, 2686, 2677, 2680, 2672, 2684, 2651, 2664, 2673, 2673};

    public static final OptionKey fallback;
    public static final OptionKey lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        OptionKey instance;
        try {
            instance = (OptionKey) AndroidUtils.newInstanceByName(decodeString(0, 41, 2589));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        fallback = new OptionDefaults(0);
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        // Each output char is the entry at offset+i XORed with the key, so the result is limit
        // minus offset characters long.
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
