package app.media;

/** A map that values are put into by key, and read back by index. */
public interface KeyValueStore<K, V> {
    V put(K key, V value);

    int size();

    /** The value at the index, in the store's order. */
    V valueAt(int index);

    void clear();
}
