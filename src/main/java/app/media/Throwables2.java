package app.media;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Rethrowing of checked failures.
 */
public final class Throwables2 {
    private Throwables2() {
    }

    /** An I/O failure where none can happen, such as appending to a StringBuilder, as unchecked. */
    public static RuntimeException toUnchecked(IOException e) {
        return new UncheckedIOException(e);
    }
}
