package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** List helpers: the empty list, sizes, new lists sized for a source, chunks and adding. */
public final class ListUtils {
    public static final List EMPTY = Collections.emptyList();

    private ListUtils() {
    }

    public static List orEmpty(List list) {
        return list == null ? EMPTY : list;
    }

    /** The one value as a list, or the empty list for null. */
    public static List ofNullable(Object value) {
        return value == null ? EMPTY : Collections.singletonList(value);
    }

    public static int sizeOf(Collection values) {
        return values.size();
    }

    /** The number of elements when the values are a collection, else the default. */
    public static int mapList(Iterable values, int defaultSize) {
        return values instanceof Collection ? ((Collection) values).size() : defaultSize;
    }

    /** A new list with room for as many elements as the source has. */
    public static ArrayList newCollection(Iterable values) {
        return new ArrayList(mapList(values, 10));
    }

    public static ArrayList newListSized(Iterable values) {
        return newCollection(values);
    }

    public static void addTo(Object value, Collection values) {
        values.add(value);
    }

    /** The list in consecutive chunks of the size; the last may be shorter. */
    public static List partition(List values, int size) {
        List chunks = new ArrayList();
        for (int start = 0; start < values.size(); start += size) {
            chunks.add(new ArrayList(values.subList(start, Math.min(values.size(), start + size))));
        }
        return chunks;
    }
}
