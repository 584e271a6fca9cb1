package X;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Small helpers for numbers and maps.
 */
public final class CollectionFactory {
    private CollectionFactory() {
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }

    public static AbstractMap newMap() {
        return new HashMap();
    }

    public static Map.Entry nextEntry(Iterator iterator) {
        return (Map.Entry) iterator.next();
    }
}
