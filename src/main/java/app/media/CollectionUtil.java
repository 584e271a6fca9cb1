package app.media;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Shared collection helpers of the service-client code.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static HashMap newHashMap() {
        return new HashMap();
    }

    public static HashSet newHashSet() {
        return new HashSet();
    }

    public static Iterator valuesIterator(Map map) {
        return map.values().iterator();
    }

    public static Iterator entriesIterator(Map map) {
        return map.entrySet().iterator();
    }

    public static Iterator iteratorOf(Iterable iterable) {
        return iterable.iterator();
    }

    public static Map.Entry nextEntry(Iterator iterator) {
        return (Map.Entry) iterator.next();
    }

    public static void addInt(Collection collection, int value) {
        collection.add(Integer.valueOf(value));
    }

    /** Adds the builder's text to the collection, as one item. */
    public static void addText(StringBuilder builder, Collection items) {
        items.add(builder.toString());
    }
}
