package app.common;

import java.io.IOException;

/**
 * Thrown when the connection was shut down while an exchange was using it.
 */
public final class ShutdownException extends IOException {
    public ShutdownException() {
        super();
    }
}
