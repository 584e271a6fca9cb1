package app.media;

/**
 * Stops the reading of a path early; one instance serves as a marker.
 */
public class ScopeException extends RuntimeException {
    public ScopeException() {
        super(null, null, false, false);
    }
}
