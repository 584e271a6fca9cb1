package app.media;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** Collection helpers: first and last elements, joining to text, concatenation and conversions. */
public final class Partitions {
    private Partitions() {
    }

    public static Object first(Iterable values) {
        Iterator iterator = values.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    public static Object firstOrNull(Iterable values) {
        Iterator iterator = values.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static Object last(List values) {
        if (values.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return values.get(values.size() - 1);
    }

    public static Object lastOrNull(List values) {
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    public static Object elementAtOrNull(Iterable values, int index) {
        if (index < 0) {
            return null;
        }
        int i = 0;
        for (Object value : values) {
            if (i++ == index) {
                return value;
            }
        }
        return null;
    }

    /** The elements in order between prefix and postfix, split by the separator; each through the transform when given. */
    public static String joinToString(CharSequence separator, CharSequence prefix, CharSequence postfix, Iterable values, Function1 transform) {
        StringBuilder builder = new StringBuilder(prefix);
        boolean firstElement = true;
        for (Object value : values) {
            if (!firstElement) {
                builder.append(separator);
            }
            firstElement = false;
            builder.append(transform != null ? transform.invoke(value) : value);
        }
        return builder.append(postfix).toString();
    }

    public static String joinStrings(CharSequence separator, CharSequence prefix, CharSequence postfix, Iterable values, Function1 transform) {
        return joinToString(separator, prefix, postfix, values, transform);
    }

    public static String joinEntries(CharSequence separator, CharSequence prefix, CharSequence postfix, Iterable values, Function1 transform) {
        return joinToString(separator, prefix, postfix, values, transform);
    }

    /** A new list of the first list's elements, then the second's. */
    public static List plus(Collection first, Collection second) {
        List list = new ArrayList(first.size() + second.size());
        list.addAll(first);
        list.addAll(second);
        return list;
    }

    public static Set toSet(Iterable values) {
        Set set = new LinkedHashSet();
        for (Object value : values) {
            set.add(value);
        }
        return set;
    }

    public static float[] toFloatArray(Collection values) {
        float[] array = new float[values.size()];
        int i = 0;
        for (Object value : values) {
            array[i++] = ((Number) value).floatValue();
        }
        return array;
    }

    public static int[] toIntArray(Collection values) {
        int[] array = new int[values.size()];
        int i = 0;
        for (Object value : values) {
            array[i++] = ((Number) value).intValue();
        }
        return array;
    }
}
