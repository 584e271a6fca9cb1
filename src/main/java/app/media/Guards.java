package app.media;

/** Argument checks. */
public final class Guards {
    private Guards() {
    }

    /** Throws NullPointerException when the value is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value) {
        check(value);
    }

    public static void validate(Object value) {
        check(value);
    }

    /** Throws NullPointerException, with the message, when the value is null. */
    public static void checkArgumentNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
