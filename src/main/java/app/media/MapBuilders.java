package app.media;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds maps: from pairs (Pair4, or Kotlin's Pair) in their order, later keys replacing earlier
 * ones; new and empty maps; and the merge of two maps.
 */
public final class MapBuilders {
    private MapBuilders() {
    }

    private static void put(LinkedHashMap map, Object pair) {
        if (pair instanceof Pair4) {
            map.put(((Pair4) pair).first, ((Pair4) pair).second);
        } else {
            kotlin.Pair kotlinPair = (kotlin.Pair) pair;
            map.put(kotlinPair.getFirst(), kotlinPair.getSecond());
        }
    }

    public static LinkedHashMap linkedMapOf(Object[] pairs) {
        LinkedHashMap map = new LinkedHashMap(Math.max(16, pairs.length * 2));
        for (Object pair : pairs) {
            put(map, pair);
        }
        return map;
    }

    public static Map build(Object[] pairs) {
        return linkedMapOf(pairs);
    }

    public static Map fromPairs(Object[] pairs) {
        return linkedMapOf(pairs);
    }

    public static Map ofEntries(Object[] pairs) {
        return linkedMapOf(pairs);
    }

    public static Map toMap(Object[] pairs) {
        return linkedMapOf(pairs);
    }

    public static Map buildMap(List pairs) {
        return linkedMapOf(pairs.toArray());
    }

    public static Map createMap() {
        return new LinkedHashMap();
    }

    public static Map newMap() {
        return new LinkedHashMap();
    }

    public static Map emptyMap() {
        return Collections.emptyMap();
    }

    /** A new map with the first map's entries, then the second's, which replace equal keys. */
    public static LinkedHashMap merge(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        map.putAll(second);
        return map;
    }
}
