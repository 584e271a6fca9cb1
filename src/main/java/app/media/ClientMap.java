package app.media;

import androidx.collection.ArrayMap;

/**
 * A compact map that keeps its entries in arrays, with index access to keys and values.
 */
public class ClientMap<K, V> extends ArrayMap<K, V> {
    public ClientMap(int capacity) {
        super(capacity);
    }
}
