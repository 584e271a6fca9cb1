package app.media;

import java.util.Objects;

/** Field-by-field equality of values that may be null. */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
