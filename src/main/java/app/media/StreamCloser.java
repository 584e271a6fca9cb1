package app.media;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams when their work is done.
 */
public final class StreamCloser {
    private StreamCloser() {}

    /** Closes the stream, if any, and ignores a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Closes the stream after a failure: a failure to close is kept on the first one, which stays
     * the one thrown.
     */
    public static void closeFinally(Closeable closeable, Throwable failure) {
        AutoCloser.closeAfterError(closeable, failure);
    }
}
