package app.media;

/**
 * State checks, and the shared boolean constant of the name tables.
 */
public final class BoolHolder {
    public static final Boolean value = Boolean.TRUE;

    private BoolHolder() {
    }

    public static void check(boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(boolean valid, String message) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
