package app.media;

/** A map that values are put into by key. */
public interface KeyValueStore<K, V> {
    V put(K key, V value);
}
