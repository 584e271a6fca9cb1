package app.media;

import java.util.Objects;

/** Field-by-field hash codes and to-string builders. */
public final class Common {
    private Common() {
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    /** Steps the hash so far and adds the value's hash (0 for null). */
    public static int hashWith(Object value, int hash) {
        return hash * 31 + Objects.hashCode(value);
    }

    /** The last step of a hash: the hash so far stepped, plus the value's hash (0 for null). */
    public static int hashLast(Object value, int hash) {
        return hash * 31 + Objects.hashCode(value);
    }
}
