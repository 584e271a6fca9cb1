/*
 * Mutable map stored as an ordered entry list plus an index from key to position in that list. get
 * and put find entries through the index, and remove renumbers the positions of later entries so
 * the two stay aligned. keySet, values and entrySet return new collections built by walking the
 * list, so changing them does not reach the map. entrySet still shares the entry objects with it.
 */
package app.media;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map that keeps insertion order. The entries list holds AbstractMap.SimpleEntry pairs in order, and
 * keyIndex maps each key to its position in that list. Both must always cover the same keys at
 * matching positions.
 */
public final class InsertionOrderedMap<K, V> implements Map<K, V>, IndexedMap {
    private static short[] encoded = {29359, 29353, 29284};
    /**
     * Values are boxed positions, read through ArrayBounds.lookupIndex and written through
     * CollectionFactory.putIndex.
     */
    public final HashMap keyIndex = CollectionFactory.newHashMap();
    /**
     * Owns the SimpleEntry objects in insertion order; the entry at position i must belong to the
     * key that keyIndex maps to i.
     */
    public final ArrayList entries = SharedHelpers.newArrayList();

    // Rebuilds a string from a slice of the encoded table.
    private static String decode(int start, int end, int key) {
        // Each char is the table element at start + index XORed with key, giving end - start
        // chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void clear() {
        // Both structures are cleared together so neither keeps positions the other no longer has.
        keyIndex.clear();
        entries.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        // Answers from the index, so a key mapped to null still counts as present, although get
        // returns null for it.
        return keyIndex.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        boolean containsValue = false;
        // Linear scan over the list, stopping at the first value SharedChecks.areEqual accepts.
        for (AbstractMap.SimpleEntry entry : (ArrayList<AbstractMap.SimpleEntry>) entries) {
            boolean equalityCheck = SharedChecks.areEqual(entry.getValue(), value);
            if (equalityCheck) {
                containsValue = true;
                break;
            }
        }
        return containsValue;
    }

    @Override
    public final Set entrySet() {
        // Returns a fresh set on each call, so adding or removing elements has no effect on the
        // map. The AbstractMap.SimpleEntry objects themselves are shared, though.
        Set<AbstractMap.SimpleEntry> linkedHashSet = ArrayFactory.newLinkedHashSet();
        ArrayList<AbstractMap.SimpleEntry> entriesList = entries;
        for (AbstractMap.SimpleEntry entry : entriesList) {
            SharedChecks.checkNotNull(entry);
            linkedHashSet.add(entry);
        }
        return (Set) linkedHashSet;
    }

    @Override
    public V get(Object key) {
        // A null position means the key is absent, so get returns null for missing keys and for
        // null values alike.
        Number lookupIndex = ArrayBounds.lookupIndex(key, keyIndex);
        if (lookupIndex == null) {
            return null;
        } else {
            return (V) ((AbstractMap.SimpleEntry) entries.get(lookupIndex.intValue())).getValue();
        }
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
    public final Set keySet() {
        // Keys come out in list order because the copy is filled while walking entries.
        Set<Object> linkedHashSet = ArrayFactory.newLinkedHashSet();
        ArrayList<AbstractMap.SimpleEntry> entriesList = entries;
        for (AbstractMap.SimpleEntry entry : entriesList) {
            SharedChecks.checkNotNull(entry);
            linkedHashSet.add(entry.getKey());
        }
        return (Set) linkedHashSet;
    }

    @Override
    public Object put(Object key, Object value) {
        HashMap<Object, Number> keyIndex = this.keyIndex;
        Number lookupResult = ArrayBounds.lookupIndex(key, keyIndex);
        if (lookupResult == null) {
            // The new position is the current entry count, read from entrySet().size(), which
            // copies the whole list first; with 3 entries the key maps to 3 and the appended entry
            // becomes the fourth.
            CollectionFactory.putIndex(key, keyIndex, entrySet().size());
            entries.add(new AbstractMap.SimpleEntry(key, value));
            return null;
        } else {
            // An existing key keeps its position and only the value in its shared entry changes,
            // so earlier entrySet copies see the new value.
            AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) entries.get(lookupResult.intValue());
            Object oldValue = entry.getValue();
            entry.setValue(value);
            return oldValue;
        }
    }

    @Override
    public void putAll(Map map) {
        SharedChecks.checkMap(map, 0);
        Iterator entryIterator = CollectionFactory.entryIterator(map);
        while (entryIterator.hasNext()) {
            Map.Entry entry = CollectionFactory.nextEntry(entryIterator);
            // Each source entry goes through put in the source map's order, so keys already here
            // keep their position and only take the new value.
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V remove(Object key) {
        AbstractMap<Object, Number> keyIndex = (AbstractMap<Object, Number>) this.keyIndex;
        // Removing from the index first gives the position to drop; a missing key returns null and
        // leaves the list untouched.
        Number index = keyIndex.remove(key);
        if (index == null) {
            return null;
        } else {
            ArrayList<AbstractMap.SimpleEntry> entries = this.entries;
            Object removedEntry = entries.remove(index.intValue());
            SharedChecks.checkValueNotNull(removedEntry);
            AbstractMap.SimpleEntry kvEntry = (AbstractMap.SimpleEntry) removedEntry;
            // Shift the stored positions of all entries after the removed one.
            while (index.intValue() < entries.size()) {
                int indexValue = index.intValue();
                Object entry = Booleans.getAt(entries, indexValue);
                AbstractMap.SimpleEntry kvEntry2 = (AbstractMap.SimpleEntry) entry;
                Object entryKey = kvEntry2.getKey();
                // Removing position 1 from [a, b, c, d] leaves [a, c, d]; the loop maps c to 1 and
                // d to 2, then stops when the index reaches the new size 3.
                Number newIndex = Integer.valueOf(indexValue);
                keyIndex.put(entryKey, newIndex);
                index = Integer.valueOf(indexValue + 1);
            }
            // Returns the value of the entry taken out of the list.
            return (V) kvEntry.getValue();
        }
    }

    @Override
    public final int size() {
        return this.entries.size();
    }

    @Override
    public String toString() {
        if (this.isEmpty()) {
            // An empty map returns a decoded two-char string; otherwise the text opens with a
            // decoded single char.
            return decode(0, 2, 29396);
        } else {
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decode(2, 3, 29215));
            int count = 0;
            for (Object entry : this.entries) {
                count++;
                SharedHelpers.appendItem(entry, builder);
                // A comma and space follow every entry except the last, when count has reached
                // size().
                if (count < size()) {
                    ExceptionFactory2.appendComma(builder);
                    ExceptionFactory2.appendSpace(builder);
                }
            }
            String asString = StringUtils.toText(builder);
            SharedChecks.checkValueNotNull(asString);
            return asString;
        }
    }

    @Override
    public final Collection values() {
        // A new list of values in insertion order; adding to or removing from it leaves the map
        // unchanged.
        Collection<Object> valuesList = SharedHelpers.newArrayList();
        ArrayList<AbstractMap.SimpleEntry> entriesList = this.entries;
        for (AbstractMap.SimpleEntry entry : entriesList) {
            SharedChecks.checkNotNull(entry);
            Object valueObj = entry.getValue();
            valuesList.add(valueObj);
        }
        return valuesList;
    }
}
