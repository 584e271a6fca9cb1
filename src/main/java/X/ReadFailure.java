package X;

/**
 * A failed read: results are returned as the value itself or as one of these holding the error.
 */
public final class ReadFailure {
    public final Throwable exception;

    public ReadFailure(Throwable exception) {
        this.exception = exception;
    }
}
