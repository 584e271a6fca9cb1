/*
 * Tries at class load to build a SwitchConfig from a decoded 39-character class name via
 * AndroidUtils.newInstanceByName, with SwitchConfig(0) kept in defaultValue. When creation or the
 * cast throws an Exception, lookedUp is null.
 */
package app.media;

public abstract class SwitchConfigHolder {
    private static short[] encoded = {599, 603, 601, 538, 595, 603, 603, 595, 600, 593, 538, 580, 582, 603, 576, 603, 598, 577, 594, 538, 625, 588, 576, 593, 602, 583, 605, 603, 602, 615, 599, 604, 593, 601, 597, 626, 577, 600, 600};

    public static final SwitchConfig defaultValue = new SwitchConfig(0);
    public static final SwitchConfig lookedUp;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        SwitchConfig instance;
        try {
            instance = (SwitchConfig) AndroidUtils.newInstanceByName(decodeString(0, 39, 564));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
    }

    // Decodes a slice of the XOR-encoded table.
    private static String decodeString(int offset, int limit, int xorWith) {
        char[] decodedChars = new char[(limit - offset)];
        // A limit past the table length throws ArrayIndexOutOfBoundsException; offset equal to
        // limit gives an empty string.
        for (int i = 0; i < limit - offset; i++) {
            decodedChars[i] = (char) (encoded[offset + i] ^ xorWith);
        }
        return new String(decodedChars);
    }
}
