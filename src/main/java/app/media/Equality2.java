package app.media;

import java.util.Objects;

/**
 * Equality of values that may be null.
 */
public final class Equality2 {
    private Equality2() {
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
