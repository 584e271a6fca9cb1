package app.media;

import java.io.IOException;
import java.util.Collection;
import java.util.ArrayList;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Shared helpers: map look-ups (direct or through a lazily built map), argument slots, empty
 * long values, URL connections and list diagnostics.
 */
public final class ClockSource2 {
    private ClockSource2() {
    }

    public static Object get(Object key, Map map) {
        return map.get(key);
    }

    /** The value under the key in the map that the lazy value holds. */
    public static Object lookup(Object key, Object lazyMap) {
        return ArrayFactory.asMap(lazyMap).get(key);
    }

    public static Long nullLong() {
        return null;
    }

    public static Long unsetLong() {
        return null;
    }

    public static void putLongThird(Object[] values, long value) {
        values[2] = value;
    }

    public static void putCount(Object[] values, int count) {
        values[4] = count;
    }

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static URLConnection openConnection(String url) throws IOException {
        return new URL(url).openConnection();
    }

    /** Appends the text and the list's size and items. */
    public static void appendListDiagnostic(String text, StringBuilder builder, List items) {
        builder.append(text).append(items.size()).append(' ').append(items);
    }

    /** A new empty list with room for as many items as the collection holds. */
    public static ArrayList newSizedList(Collection items) {
        return new ArrayList(items.size());
    }
}
