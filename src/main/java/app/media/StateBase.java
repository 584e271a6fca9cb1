package app.media;

/**
 * Base of the media code's screen states (empty, closed, error, status); each subclass compares, hashes and prints its own fields.
 */
public abstract class StateBase {
    public StateBase() {
    }
}
