package garteto.checks;

/**
 * Checks of a stream's arguments and state: each throws when its condition does not hold.
 */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static void checkArgument(boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean valid) {
        if (!valid) {
            throw new IllegalStateException();
        }
    }
}
