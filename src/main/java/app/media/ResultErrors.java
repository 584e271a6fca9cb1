package app.media;

/**
 * Reads the exception out of a call's outcome: a FailedCall in place of the result.
 */
public final class ResultErrors {
    private ResultErrors() {
    }

    /** The exception of a failed outcome, or null for a result. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof FailedCall ? ((FailedCall) outcome).exception : null;
    }
}
