/*
 * Treats an OpenHashMap as a multimap in which each key holds either one value or a mutable list
 * of values. putValue turns a second value for a key into a list and appends later ones. popValue
 * hands values back first-in first-out and deletes the key once nothing is left. MultiMapEntry
 * wraps a map and compares and hashes by it.
 */
package app.media;

import java.util.List;

public final class MultiMapEntry {
    private static short[] $ = {-7759, -7766, -7757, -7757, -7681, -7748, -7746, -7759, -7759, -7760, -7765, -7681, -7747, -7750, -7681, -7748, -7746, -7764, -7765, -7681, -7765, -7760, -7681, -7759, -7760, -7759, -7694, -7759, -7766, -7757, -7757, -7681, -7765, -7770, -7761, -7750, -7681, -7799, -7681, -7760, -7751, -7681, -7746, -7759, -7749, -7763, -7760, -7754, -7749, -7769, -7695, -7748, -7760, -7758, -7761, -7760, -7764, -7750, -7695, -7763, -7766, -7759, -7765, -7754, -7758, -7750, -7695, -7790, -7766, -7765, -7746, -7747, -7757, -7750, -7796, -7748, -7746, -7765, -7765, -7750, -7763, -7790, -7766, -7757, -7765, -7754, -7790, -7746, -7761, -7695, -7761, -7760, -7761, -7808, -7754, -7758, -7761, -7757, -7685, -7757, -7746, -7758, -7747, -7749, -7746, -7685, -7698, 19274, 19314, 19315, 19302, 19301, 19307, 19298, 19284, 19300, 19302, 19315, 19315, 19298, 19317, 19274, 19314, 19307, 19315, 19310, 19274, 19302, 19319, 19247, 19306, 19302, 19319, 19258};
    public final OpenHashMap map;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public MultiMapEntry(OpenHashMap hashMap) {
        this.map = hashMap;
    }

    /**
     * Returns null when the key is absent. A single value is returned and its key removed; for a
     * list, element 0 is removed, and the key goes once the list is empty. A null popped value
     * fails checkNotNull.
     */
    public static final Object popValue(OpenHashMap hashMap, Object key) {
        Object value = hashMap.get(key);
        if (value != null) {
            if (!MutableListChecks.isMutableList(value)) {
                hashMap.remove(key);
            } else {
                List list = MutableListChecks.asMutableList(value);
                value = list.remove(0);
                if (list.isEmpty()) {
                    hashMap.remove(key);
                }
            }
            SharedChecks.checkNotNull(value, $(0, 107, -7713));
            return value;
        }
        return null;
    }

    public static final void putValue(OpenHashMap hashMap, Object key, Object value) {
        Object storedValue = value;
        int index = hashMap.findInsertIndex(key);
        // a negative index encodes the free slot for a new key
        if (index < 0) {
            // index ^ -1 equals -index - 1, so -3 gives slot 2.
            int slot = index ^ -1;
            hashMap.keys[slot] = key;
            hashMap.values[slot] = value;
            return;
        }
        // A null existing value is simply overwritten; otherwise values accumulate, e.g. putting a
        // then b gives [a, b], and a third value c appends to give [a, b, c].
        Object existing = hashMap.values[index];
        if (existing != null) {
            if (MutableListChecks.isMutableList(existing)) {
                List list = MutableListChecks.asMutableList(existing);
                list.add(value);
                storedValue = list;
            } else {
                storedValue = FilterFactory.mutableListOf(new Object[]{existing, value});
            }
        }
        hashMap.values[index] = storedValue;
    }

    /**
     * True only for another MultiMapEntry whose map is equal; hashCode uses the same map, keeping
     * equals and hashCode consistent.
     */
    public static boolean sameKey(OpenHashMap hashMap, Object obj) {
        if (obj instanceof MultiMapEntry) {
            return SharedChecks.areEqual(hashMap, ((MultiMapEntry) obj).map);
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        boolean sameKey;
        sameKey = sameKey(this.map, obj);
        return sameKey;
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder();
        builder.append($(107, 134, 19207));
        return BuilderUtil.appendAndBuild(this.map, builder);
    }
}
