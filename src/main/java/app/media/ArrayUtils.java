package app.media;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Array helpers: building, listing, searching and joining arrays.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** An array of the given size whose first two slots hold first and second. */
    public static Object[] arrayOf(Object first, Object second, int size) {
        Object[] values = new Object[size];
        values[0] = first;
        values[1] = second;
        return values;
    }

    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }

    public static boolean contains(Object value, Object[] items) {
        for (Object item : items) {
            if (value == null ? item == null : value.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** Joins the bytes, each turned into text by the formatter, with the separator between them. */
    public static String encodeBytes(String separator, Object formatter, byte[] bytes) {
        Function1 format = (Function1) formatter;
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            if (index > 0) {
                builder.append(separator);
            }
            builder.append(format.invoke(bytes[index]));
        }
        return builder.toString();
    }
}
