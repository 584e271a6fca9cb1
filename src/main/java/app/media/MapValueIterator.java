/*
 * Walks a linked sequence stored in a map. Starting from the key given at construction, each
 * next() looks up the current key, takes the KeyChainLink stored there, keeps its nextKey for the
 * following call, and returns the key itself. count caps the walk at map.size() steps, so the walk
 * ends after as many keys as the map holds, wherever the links point. A key with no entry throws
 * ConcurrentModificationException naming that key, and remove() is unsupported.
 */
package app.media;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Follows a chain through the map. Each key's KeyChainLink value names the next key, and the iterator
 * yields keys, not values.
 */
public class MapValueIterator implements Iterator, KMappedMarker {
    public final Map map;
    /**
     * Number of keys returned so far; hasNext() compares it against the map's current size.
     */
    public int count;
    /**
     * Key that the following next() returns and looks up.
     */
    public Object nextKey;

    // XOR-decodes the characters [i, i2) of encodedChars.
    private static String decodeString(int i, int i2, int xorKey) {
        char[] result = new char[i2 - i];
        
        for (int index = 0; index < i2 - i; index++) {
            result[index] = (char) (encodedChars[i + index] ^ xorKey);
        }

        return new String(result);
    }

    public MapValueIterator(Object nextKey, Map map) {
        this.nextKey = nextKey;
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return this.count < this.map.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        Object currentKey = this.nextKey;
        // count rises before the lookup, so a call that then throws still uses up a step.
        this.count++;

        // A value that is not a KeyChainLink throws ClassCastException here. Example: with
        // a→link(b) and b→link(c) in a two-entry map, starting at a gives a, then b, then
        // hasNext() is false.
        KeyChainLink node = (KeyChainLink) this.map.get(currentKey);

        if (node != null) {
            this.nextKey = node.nextKey;
            return currentKey;
        }
        StringBuilder sb= StringBuilders.newBuilder().append(decodeString(0, 25, -30428)).append(currentKey);

        throw new ConcurrentModificationException(StringBuilders.concatSuffix(decodeString(25, 80, -30679), sb));
    }

    @Override
    public void remove() {
        throw StringBuilders.unsupportedOperation();
    }

    private static short[] encodedChars = {
            -30356, -30395, -30377, -30388, -30460, -30393, -30389, -30400, -30399, -30460, -30389,
            -30398, -30460, -30395, -30390, -30460, -30399, -30392, -30399, -30391, -30399, -30390, -30384, -30460,
            -30452, -30720, -30711, -30655, -30648, -30630, -30711, -30646, -30655, -30648, -30649, -30642, -30644,
            -30643, -30711, -30648, -30641, -30627, -30644, -30629, -30711, -30656, -30627, -30711, -30626, -30648,
            -30630, -30711, -30648, -30643, -30643, -30644, -30643, -30711, -30627, -30650, -30711, -30627, -30655,
            -30644, -30711, -30631, -30644, -30629, -30630, -30656, -30630, -30627, -30644, -30649, -30627, -30711,
            -30630, -30644, -30627, -30713
    };
}
