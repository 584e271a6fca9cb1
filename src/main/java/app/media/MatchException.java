package app.media;

/**
 * Thrown when a filter expression compares values that its matcher cannot compare.
 */
public class MatchException extends RuntimeException {

    public MatchException(String message) {
        super(message);
    }

    public static MatchException create(String message) {
        return new MatchException(message);
    }
}
