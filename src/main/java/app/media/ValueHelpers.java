package app.media;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Value helpers of the media code: unboxing, iterator reads, hash steps and size labels.
 */
public final class ValueHelpers {
    private ValueHelpers() {
    }

    public static long unboxLong(Object value) {
        return ((Number) value).longValue();
    }

    public static String nextString(Iterator iterator) {
        return (String) iterator.next();
    }

    /** A new empty container for a converter whose value is a collection. */
    public static ArrayList newContainer() {
        return new ArrayList();
    }

    public static int hashStart(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashStep(Object value, int hash) {
        return hash * 31 + (value == null ? 0 : value.hashCode());
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** Appends a dimension and the 'x' that separates it from the next one. */
    public static void appendDimension(StringBuilder builder, int value) {
        builder.append(value).append('x');
    }
}
