package app.media;

/**
 * Nothing was found where a path points.
 */
public class LookupException extends RuntimeException {
    public LookupException(String message) {
        super(message);
    }
}
