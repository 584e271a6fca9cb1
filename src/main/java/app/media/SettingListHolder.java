/*
 * Attempts at class load to create a SettingList from a decoded 41-character class name via
 * AndroidUtils.newInstanceByName, and always builds SettingList(0) as fallback. lookedUp is null
 * whenever that attempt throws an Exception, so readers must test it before use.
 */
package app.media;

public abstract class SettingListHolder {
    private static short[] encoded = {1701, 1705, 1707, 1768, 1697, 1705, 1705, 1697, 1706, 1699, 1768, 1718, 1716, 1705, 1714, 1705, 1700, 1715, 1696, 1768, 1672, 1699, 1713, 1679, 1704, 1717, 1714, 1703, 1704, 1701, 1699, 1685, 1701, 1710, 1699, 1707, 1703, 1664, 1715, 1706, 1706};

    public static final SettingList lookedUp;
    public static final SettingList fallback;

    static {
        // Optional implementation loaded by name; stays null when it cannot be created.
        SettingList instance;
        try {
            instance = (SettingList) AndroidUtils.newInstanceByName(decodeString(0, 41, 1734));
        } catch (Exception e) {
            instance = null;
        }
        lookedUp = instance;
        // Built after the lookup regardless of its result, so the fallback is never null.
        fallback = new SettingList(0);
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
