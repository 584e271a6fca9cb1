/*
 * Holds shared defaults: a scale pair whose components are both 1.0f, a default flag value of
 * false, and a guard that returns a view holder's layout or throws when the holder has none.
 */
package app.media;

public abstract class Defaults {
    private static short[] encodedStrings = {(short)-1680, (short)-1699, (short)-1723, (short)-1709, (short)-1719, (short)-1720, (short)-1678, (short)-1709, (short)-1704, (short)-1703, (short)-1764, (short)-1713, (short)-1708, (short)-1709, (short)-1719, (short)-1712, (short)-1704, (short)-1764, (short)-1698, (short)-1703, (short)-1764, (short)-1699, (short)-1720, (short)-1720, (short)-1699, (short)-1697, (short)-1708, (short)-1703, (short)-1704, (short)-1764, (short)-1720, (short)-1709, (short)-1764, (short)-1699, (short)-1710, (short)-1764, (short)-1709, (short)-1717, (short)-1710, (short)-1703, (short)-1714};
    public static final Context2 UNIT_SCALE = new FloatPair(1.0f, 1.0f);

    /** The value that a flag missing from a config takes: off. */
    public static Object defaultValue() {
        // Returns the shared Boolean.FALSE instance, so callers comparing by identity against
        // Boolean.FALSE get a match.
        return Boolean.FALSE;
    }

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static final Layout requireLayout(ViewHolder viewHolder) {
        Layout layout = viewHolder.layout;
        // A null layout throws, with a message decoded from all 41 entries of encodedStrings,
        // instead of returning null; callers can therefore use the result without a null check.
        if (layout == null) {
            throw SharedHelpers.createException(decode(0, 41, -1732));
        }
        return layout;
    }
}
