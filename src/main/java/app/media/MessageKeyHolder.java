/*
 * Tries at class load to create a MessageKey from a decoded 38-character class name through
 * AndroidUtils.newInstanceByName, storing it in lookedUp, and always creates a MessageDefaults as
 * fallback. Any Exception in that step leaves lookedUp null, so callers need the fallback.
 */
package app.media;

public abstract class MessageKeyHolder {
    private static short[] encoded = {6299, 6295, 6293, 6358, 6303, 6295, 6295, 6303, 6292, 6301, 6358, 6280, 6282, 6295, 6284, 6295, 6298, 6285, 6302, 6358, 6325, 6297, 6280, 6334, 6289, 6301, 6292, 6300, 6315, 6299, 6288, 6301, 6293, 6297, 6334, 6285, 6292, 6292};

    public static final MessageKey fallback;
    public static final MessageKey lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        MessageKey instance;
        try {
            instance = (MessageKey) AndroidUtils.newInstanceByName(decodeString(0, 38, 6392));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        // Assigned after the try block, so the fallback exists even when the lookup fails.
        fallback = new MessageDefaults(0);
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
