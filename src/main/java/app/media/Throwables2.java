package app.media;

import java.io.IOException;

/**
 * Rethrowing of checked failures.
 */
public final class Throwables2 {
    private Throwables2() {
    }

    /** An I/O failure where none can happen, such as appending to a StringBuilder, as unchecked. */
    public static RuntimeException toUnchecked(IOException e) {
        return Errors.unchecked(e);
    }
}
