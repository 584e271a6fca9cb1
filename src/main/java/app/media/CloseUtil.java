package app.media;

import java.io.Closeable;
import java.io.IOException;

public abstract class CloseUtil {
    /**
     * Closes the resource after its block ended. With a pending error, a failure to close is
     * added to it as suppressed, so the pending error is the one that propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable pending) throws IOException {
        if (closeable == null) {
            return;
        }
        if (pending == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            pending.addSuppressed(closeError);
        }
    }
}
