package app.media;

import java.util.Objects;

/** Field-by-field hash codes and to-string builders. */
public final class Common {
    private Common() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /** The first step of a hash: the value's own hash (0 for null). */
    public static int hashOf(Object value) {
        return CollectionUtils.hashOf(value);
    }

    /** A boxed number's hash, 0 for null. */
    public static int hashOrZero(Integer value) {
        return CollectionUtils.hashOrZero(value);
    }

    /** Steps the hash so far and adds the value's hash (0 for null). */
    public static int hashWith(Object value, int hash) {
        return hash * 31 + Objects.hashCode(value);
    }

    /** The last step of a hash: the hash so far stepped, plus the value's hash (0 for null). */
    public static int hashLast(Object value, int hash) {
        return hash * 31 + Objects.hashCode(value);
    }

    /** The first step of a hash: the float's own hash. */
    public static int hashFloat(float value) {
        return Float.hashCode(value);
    }

    /** Steps the hash so far and adds the float's hash. */
    public static int mixFloat(int hash, float value) {
        return hash * 31 + Float.hashCode(value);
    }

    /** The first step of a hash: the long's own hash. */
    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    /** The last step of a hash: the hash so far stepped, plus the long's hash. */
    public static int mixLongLast(long value, int hash) {
        return hash * 31 + Long.hashCode(value);
    }
}
