package garteto.arrays;

import garteto.collection.SimpleArrayMap;

/**
 * The app's small map of options and their values (see SimpleArrayMap).
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> {
}
