package app.media;

import java.util.Objects;

/** Equality of two values, either of which may be null. */
public final class Equals {
    private Equals() {
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
