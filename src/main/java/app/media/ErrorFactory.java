package app.media;

/**
 * The errors that the media code throws.
 */
public final class ErrorFactory {
    private ErrorFactory() {
    }

    public static IllegalStateException create(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newWithIndex(String message, StringBuilder builder, int index) {
        return new IllegalStateException(builder.append(message).append(index).toString());
    }

    /** A when expression met a value none of its branches takes. */
    public static kotlin.NoWhenBranchMatchedException noWhenBranchMatched() {
        return new kotlin.NoWhenBranchMatchedException();
    }

    public static IllegalStateException illegalState() {
        return new IllegalStateException();
    }

    public static IllegalStateException newIllegalStateException() {
        return new IllegalStateException();
    }

    public static IllegalStateException missingProperty() {
        return new IllegalStateException("Missing required property");
    }
}
