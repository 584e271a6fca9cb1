package app.media;

import java.util.Objects;

/**
 * Comparison helpers of the media code.
 */
public final class Comparisons {
    private Comparisons() {
    }

    public static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isSame(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
