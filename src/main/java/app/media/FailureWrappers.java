package app.media;

/**
 * Wraps an exception caught from a call into the failure value the call returns.
 */
public final class FailureWrappers {
    private FailureWrappers() {
    }

    public static FailedCall wrap(Throwable exception) {
        return new FailedCall(exception);
    }
}
