package app.media;

import java.util.Objects;

/** Null-safe equality and same-class checks, for equals methods. */
public final class ObjectChecks {
    private ObjectChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** True when both are of exactly the same class. */
    public static boolean sameClass(Object first, Object second) {
        return first.getClass() == second.getClass();
    }
}
