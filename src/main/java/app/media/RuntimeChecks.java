package app.media;

import java.util.Objects;

/**
 * Argument checks of the media code's serializers.
 */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Throws when the argument at the given position is null. */
    public static void checkNotNull(Object value, int position) {
        if (value == null) {
            throw new NullPointerException("Parameter " + position + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** True when both values are present. */
    public static boolean checkPairNotNull(Object first, Object second) {
        return first != null && second != null;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
