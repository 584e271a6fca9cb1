package garteto.checks;

/**
 * Argument, state and null checks. A failed argument check throws IllegalArgumentException, a
 * failed state check IllegalStateException and a failed null check NullPointerException.
 */
public class Assertions {
    protected Assertions() {
    }

    public static void checkArgument(boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void check(boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    /** The value, which must not be null. */
    public static Object check(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
        return value;
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void assertNotNull(Object value) {
        if (value == null) {
            throw new IllegalStateException();
        }
    }

    /** The argument at the given position must not be null. */
    public static void notNull(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Parameter " + index + " must not be null");
        }
    }
}
