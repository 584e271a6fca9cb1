/*
 * Lets a caller fill a fresh ConfigList through a callback, then joins its items into one string.
 * The join uses a one-character separator and an empty prefix and suffix, and formats each entry
 * with EntryToStringFormatter.
 */
package app.media;

import java.util.List;

public abstract class StringListJoiner {
    private static short[] encodedStrings = {-9312};

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static final String joinWith(ErrorCallback2 configurator) {
        ConfigList builder = new ConfigList();
        // The callback runs before items is read, so everything it adds to builder ends up in the
        // joined string.
        configurator.invoke(builder);
        List items = builder.items;
        return Partitions.joinToString(decodeString(0, 1, -9344), "", "", items, EntryToStringFormatter.INSTANCE);
    }
}
