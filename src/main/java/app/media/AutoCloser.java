package app.media;

/**
 * Closes an AutoCloseable after a failure, keeping that failure the one thrown.
 */
public final class AutoCloser {
    private AutoCloser() {
    }

    /** Closes the resource; a failure to close is added to the first failure as suppressed. */
    public static void closeAfterError(AutoCloseable resource, Throwable failure) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            failure.addSuppressed(closeFailure);
        }
    }
}
