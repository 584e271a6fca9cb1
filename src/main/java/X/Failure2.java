package X;

/**
 * A failed read: results are returned as the value itself or as one of these holding the error.
 */
public final class Failure2 {
    public final Throwable exception;

    public Failure2(Throwable exception) {
        this.exception = exception;
    }
}
