package app.media;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

/**
 * Shared checks and small helpers of the media code: non-null checks, resource strings, hash codes.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static <T> T requireNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** Checks that the argument at {@code index} of the caller is not null. */
    public static void checkNotNull(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Argument " + index + " is null");
        }
    }

    public static void checkAllNotNull(Object first, Object second) {
        checkNotNull(first, 0);
        checkNotNull(second, 1);
    }

    public static void checkValueNotNull(Map map) {
        if (map == null) {
            throw new NullPointerException();
        }
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static int hashOrZero(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** The hash so far times 31, plus the value's hash (0 for null). */
    public static int combineHash(Object value, int hash) {
        return hash * 31 + hashOf(value);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Stores the number at the index of the array and gives the array as a list. */
    public static java.util.List storeAndAsList(int value, Integer[] array, int index) {
        array[index] = Integer.valueOf(value);
        return java.util.Arrays.asList(array);
    }
}
