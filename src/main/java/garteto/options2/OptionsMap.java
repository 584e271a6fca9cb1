/*
 * Holds option-to-value overrides in an ArrayMap and writes them into a MessageDigest to build
 * cache keys. get returns the stored value when there is one and otherwise the option's default.
 * Equality and hashing delegate to the map, so two OptionsMaps with the same overrides are equal.
 */
package garteto.options2;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import garteto.arrays.ArrayMap;
import garteto.collection.SimpleArrayMap;

public final class OptionsMap implements CacheKeyDigestable {
    /**
     * Keys match by option key string only, as defined by Option.equals.
     */
    public final ArrayMap<Option<?>, Object> map = new ArrayMap<>();

    public final boolean equals(Object o) {
        if (o instanceof OptionsMap) {
            return this.map.equals(((OptionsMap) o).map);
        }
        return false;
    }

    public final <T> T get(@NonNull Option<T> option) {
        ArrayMap<Option<?>, Object> entries = this.map;
        // Testing containsKey first means a stored null is returned as null instead of falling
        // back to the default.
        if (entries.containsKey(option)) {
            return (T) entries.get(option);
        }
        return option.value;
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final String toString() {
        // The result is a decoded prefix, then the map's own string form, then a closing brace.
        StringBuilder builder = new StringBuilder(decode(0, 15, 24429));
        builder.append(this.map);
        builder.append('}');
        return builder.toString();
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {24354, 24349, 24345, 24324, 24322, 24323, 24350, 24342, 24347, 24332, 24321, 24344, 24328, 24350, 24400};

    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        int i = 0;
        // Walks the entries by index up to size, so the digest follows the ArrayMap's internal
        // entry order.
        while (true) {
            ArrayMap<Option<?>, Object> entries = this.map;
            if (i < entries.size) {
                Option option = (Option) ((SimpleArrayMap) entries).keyAt(i);
                Object value = ((SimpleArrayMap) entries).valueAt(i);
                Option.Updater updater = option.updater;
                // Each option's key is encoded with CHARSET once and cached on the option for
                // later digests.
                if (option.encodedKey == null) {
                    option.encodedKey = option.key.getBytes(CHARSET);
                }
                // Each option's updater decides what it writes; DEFAULT_UPDATER writes nothing for
                // its entry.
                updater.update(option.encodedKey, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }
}
