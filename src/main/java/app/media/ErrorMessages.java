package app.media;

/**
 * Error messages of the media code that end with a value or an error.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String build(String message, StringBuilder builder, Throwable error) {
        return builder.append(message).append(error).toString();
    }

    public static IllegalArgumentException newWithValue(String message, StringBuilder builder, int value) {
        return new IllegalArgumentException(builder.append(message).append(value).toString());
    }

    /** An item that is already in the collection was added again. */
    public static IllegalArgumentException duplicateItem(Object item, String message, StringBuilder builder) {
        return new IllegalArgumentException(builder.append(message).append(item).toString());
    }
}
