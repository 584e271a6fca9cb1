package app.media;

public abstract class ConfigEntryHolder {
    private static short[] encoded = {7804, 7792, 7794, 7729, 7800, 7792, 7792, 7800, 7795, 7802, 7729, 7791, 7789, 7792, 7787, 7792, 7805, 7786, 7801, 7729, 7762, 7806, 7791, 7769, 7798, 7802, 7795, 7803, 7756, 7804, 7799, 7802, 7794, 7806, 7769, 7786, 7795, 7795};

    public static final ConfigEntryImplementation fallback;
    public static final ConfigEntryImplementation lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        ConfigEntryImplementation instance;
        try {
            // The cast is to ConfigEntryImplementation, so an instance of another type throws
            // ClassCastException and is stored as null.
            instance = (ConfigEntryImplementation) AndroidUtils.newInstanceByName(decodeString(0, 38, 7711));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        // fallback is a ConfigDefaults and is assigned whatever the lookup outcome, so it is never
        // null.
        fallback = new ConfigDefaults(0);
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
