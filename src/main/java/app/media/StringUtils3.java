package app.media;

/**
 * Small string helpers: a builder sized up front, and a runtime exception with its cause.
 */
public final class StringUtils3 {
    private StringUtils3() {
    }

    public static StringBuilder newStringBuilder(int capacity) {
        return new StringBuilder(capacity);
    }

    public static RuntimeException newRuntimeException(String message, Throwable cause) {
        return new RuntimeException(message, cause);
    }
}
