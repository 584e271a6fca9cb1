package app.media;

import java.io.Closeable;

/**
 * Closes a resource after a failure, keeping that failure the one thrown.
 */
public final class ResourceCloser {
    private ResourceCloser() {
    }

    /** Closes the resource; a failure to close is added to the first failure as suppressed. */
    public static void closeAfterError(Closeable resource, Throwable failure) {
        AutoCloser.closeAfterError(resource, failure);
    }
}
