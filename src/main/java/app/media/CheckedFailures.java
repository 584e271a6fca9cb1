package app.media;

import java.io.IOException;

/**
 * Rethrowing of checked failures.
 */
public final class CheckedFailures {
    private CheckedFailures() {
    }

    /** An I/O failure where none can happen, such as appending to a StringBuilder, as unchecked. */
    public static RuntimeException toUnchecked(IOException e) {
        return Errors.unchecked(e);
    }
}
