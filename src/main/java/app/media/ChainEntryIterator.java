/*
 * Walks an ArrayMap by position and hands out the iterator object itself as each Map.Entry, so
 * key, value, equality, hash and setValue all read the slot at index. index starts at -1 and end
 * at size-1. next() moves index forward and sets valid. remove() deletes the slot at index, pulls
 * index and end back by one so the following next() lands on the element that shifted into place,
 * and clears valid. Entry access and a second remove() then throw until next() runs again.
 */
package app.media;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Index-based iterator over an ArrayMap that returns itself as the Map.Entry. Every next() moves
 * the same object, so an entry must not be kept past the following call.
 */
public final class ChainEntryIterator implements Iterator, Map.Entry {
    /**
     * Backing map; every read and write goes straight to this reference.
     */
    public final ArrayMap collection;
    /**
     * Last position still to be returned; taken once from size()-1 and lowered only by remove(),
     * so the walk stops here even if the map changes in other ways.
     */
    public int end;
    /**
     * Position of the current entry; -1 until the first next().
     */
    public int index;
    // True while the current entry may be read or changed.
    public boolean valid;

    public ChainEntryIterator(ArrayMap clientMap) {
        this.collection = clientMap;
        // For a map of size 3, end is 2 and hasNext() holds while index is -1, 0 or 1, giving
        // exactly three next() calls; for an empty map end is -1 and hasNext() is false at once.
        this.end = clientMap.size() - 1;
        this.index = -1;
    }

    // XOR-decodes the characters [i6, i7) of encodedChars.
    private static String decodeString(int i6, int i7, int xorKey) {
        char[] result = new char[i7 - i6];
        for (int i = 0; i < i7 - i6; i++) {
            result[i] = (char) (encodedChars[i6 + i] ^ xorKey);
        }
        return new String(result);
    }

    private static short[] encodedChars = {
            30280, 30324, 30325, 30319, 30268, 30335, 30323, 30322, 30312, 30333, 30325, 30322,
            30329, 30318, 30268, 30328, 30323, 30329, 30319, 30268, 30322, 30323, 30312, 30268, 30319, 30313, 30316,
            30316, 30323, 30318, 30312, 30268, 30318, 30329, 30312, 30333, 30325, 30322, 30325, 30322, 30331, 30268,
            30289, 30333, 30316, 30258, 30297, 30322, 30312, 30318, 30309, 30268, 30323, 30334, 30326, 30329, 30335,
            30312, 30319, 28578, 28574, 28575, 28549, 28630, 28565, 28569, 28568, 28546, 28567, 28575, 28568, 28563,
            28548, 28630, 28562, 28569, 28563, 28549, 28630, 28568, 28569, 28546, 28630, 28549, 28547, 28550, 28550,
            28569, 28548, 28546, 28630, 28548, 28563, 28546, 28567, 28575, 28568, 28575, 28568, 28561, 28630, 28603,
            28567, 28550, 28632, 28595, 28568, 28546, 28548, 28559, 28630, 28569, 28564, 28572, 28563, 28565, 28546,
            28549, 10760, 10804, 10805, 10799, 10876, 10815, 10803, 10802, 10792, 10813, 10805, 10802, 10809, 10798,
            10876, 10808, 10803, 10809, 10799, 10876, 10802, 10803, 10792, 10876, 10799, 10793, 10796, 10796, 10803,
            10798, 10792, 10876, 10798, 10809, 10792, 10813, 10805, 10802, 10805, 10802, 10811, 10876, 10769, 10813,
            10796, 10866, 10777, 10802, 10792, 10798, 10789, 10876, 10803, 10814, 10806, 10809, 10815, 10792, 10799,
            -30140, -30088, -30087, -30109, -30160, -30093, -30081, -30082, -30108, -30095, -30087, -30082, -30091,
            -30110, -30160, -30092, -30081, -30091, -30109, -30160, -30082, -30081, -30108, -30160, -30109, -30107,
            -30112, -30112, -30081, -30110, -30108, -30160, -30110, -30091, -30108, -30095, -30087, -30082, -30087,
            -30082, -30089, -30160, -30115, -30095, -30112, -30146, -30123, -30082, -30108, -30110, -30103, -30160,
            -30081, -30094, -30086, -30091, -30093, -30108, -30109, 22206, 22146, 22147, 22169, 22218, 22153, 22149,
            22148, 22174, 22155, 22147, 22148, 22159, 22168, 22218, 22158, 22149, 22159, 22169, 22218, 22148, 22149,
            22174, 22218, 22169, 22175, 22170, 22170, 22149, 22168, 22174, 22218, 22168, 22159, 22174, 22155, 22147,
            22148, 22147, 22148, 22157, 22218, 22183, 22155, 22170, 22212, 22191, 22148, 22174, 22168, 22163, 22218,
            22149, 22152, 22144, 22159, 22153, 22174, 22169, 16483
    };

    @Override // java.util.Map.Entry
    public boolean equals(Object obj) {
        if (!this.valid) {
            throw StringBuilders.newException(decodeString(0, 59, 30236));
        }
        // Any object that is not a Map.Entry gives false; otherwise both its key and its value are
        // compared with EqualityUtil.equal against the current slot.
        return (obj instanceof Map.Entry) && EqualityUtil.equal(((Map.Entry) obj).getKey(), this.collection.keyAt(this.index)) && EqualityUtil.equal(((Map.Entry) obj).getValue(), this.collection.valueAt(this.index));
    }

    @Override // java.util.Map.Entry
    public Object getKey() {
        if (!this.valid) {
            throw StringBuilders.newException(decodeString(59, 118, 28662));
        }
        return this.collection.keyAt(this.index);
    }

    @Override // java.util.Map.Entry
    public Object getValue() {
        if (!this.valid) {
            throw StringBuilders.newException(decodeString(118, 177, 10844));
        }
        return this.collection.valueAt(this.index);
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        // Holds while at least one position after index is left, so after the last next() index
        // equals end and this turns false.
        return this.index < this.end;
    }

    @Override // java.util.Map.Entry
    public int hashCode() {
        if (!this.valid) {
            throw StringBuilders.newException(decodeString(177, 236, -30192));
        }
        ArrayMap clientMap = this.collection;
        int i = this.index;
        Object key = clientMap.keyAt(i);
        Object value = clientMap.valueAt(i);
        // The key's hash comes from StringBuilders.hashCodeOf and is XORed with the value's hash,
        // where a null value contributes 0.
        return StringBuilders.hashCodeOf(key) ^ (value == null ? 0 : value.hashCode());
    }

    @Override // java.util.Iterator
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The advance happens only after the hasNext() check, so index never passes end.
        this.index++;
        this.valid = true;
        return this;
    }

    @Override // java.util.Iterator
    public void remove() {
        if (!this.valid) {
            throw new IllegalStateException();
        }
        // Removing shifts later elements down by one. For example, with 4 elements (end 3) and
        // index 1, afterwards index is 0 and end is 2, and the next call to next() returns
        // position 1, which now holds the former third element.
        this.collection.removeAt(this.index);
        this.index--;
        this.end--;
        // Cleared so that a second remove(), or reading the entry, before the following next()
        // cannot hit the element that shifted into this slot.
        this.valid = false;
    }

    @Override // java.util.Map.Entry
    public Object setValue(Object obj) {
        if (!this.valid) {
            throw StringBuilders.newException(decodeString(236, 295, 22250));
        }
        // Writes into the map at the current position and returns what ArrayMap.setValueAt
        // returns, the value it replaced.
        return this.collection.setValueAt(this.index, obj);
    }

    @Override
    public String toString() {
        // Goes through getKey() and getValue(), so it throws as they do when no entry is current.
        return StringBuilders.newBuilder().append(getKey()).append(decodeString(295, 296, 16478)).append(getValue()).toString();
    }
}
