package app.media;

/**
 * Shared exception builders.
 */
public final class BooleanUtils {
    private BooleanUtils() {
    }

    public static UnsupportedOperationException newUnsupportedOperationException(String message) {
        return Errors.unsupported(message);
    }
}
