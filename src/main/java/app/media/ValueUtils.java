package app.media;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Objects;

/**
 * Value comparisons of the media code's conditions.
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    /**
     * Compares two values: numbers by their difference, other comparable values of one class by
     * compareTo. Null when the two cannot be compared.
     */
    public static Number compareValues(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            return ((Number) left).doubleValue() - ((Number) right).doubleValue();
        }
        if (left instanceof Comparable && right != null && left.getClass() == right.getClass()) {
            return ((Comparable) left).compareTo(right);
        }
        return null;
    }

    /** Whether the container (a collection, an array or a single value) holds the value. */
    public static boolean arrayContainsValue(Object container, Object value) {
        if (container instanceof Collection) {
            for (Object item : (Collection) container) {
                if (valuesEqual(item, value)) {
                    return true;
                }
            }
            return false;
        }
        if (container != null && container.getClass().isArray()) {
            int length = Array.getLength(container);
            for (int i = 0; i < length; i++) {
                if (valuesEqual(Array.get(container, i), value)) {
                    return true;
                }
            }
            return false;
        }
        return valuesEqual(container, value);
    }

    /** Equal values; numbers compare by value whatever their boxed type. */
    public static boolean valuesEqual(Object first, Object second) {
        if (first instanceof Number && second instanceof Number) {
            return ((Number) first).doubleValue() == ((Number) second).doubleValue();
        }
        return Objects.equals(first, second);
    }

    /** Whether a result arrived: a null result is published as not valid. */
    public static boolean isValidReference(Object value) {
        return value != null;
    }

    public static int hashOrZero(Object value) {
        return value == null ? 0 : value.hashCode();
    }
}
