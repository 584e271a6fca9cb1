package app.media;

/**
 * A result that is completed once, with a value or with an error.
 */
public interface Completion {
    /** Completes with the error, if it is not null, or else with the value. */
    void complete(Throwable error, Object value);
}
