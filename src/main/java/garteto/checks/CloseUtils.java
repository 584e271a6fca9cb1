package garteto.checks;

/**
 * Checks of a stream's arguments and state: each throws when its condition does not hold. The
 * argument check is {@link Assertions}'s.
 */
public final class CloseUtils extends Assertions {
    private CloseUtils() {
    }

    public static void checkState(boolean valid) {
        if (!valid) {
            throw new IllegalStateException();
        }
    }
}
