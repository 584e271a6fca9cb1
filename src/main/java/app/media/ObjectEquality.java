package app.media;

import java.util.Objects;

/** Null-safe equality of fields, for equals methods. */
public final class ObjectEquality {
    private ObjectEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalObjects(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalLongs(long first, long second) {
        return first == second;
    }
}
