package app.media;

import java.io.IOException;

/**
 * Thrown when bytes read from the wire do not form a valid message.
 */
public class WireFormatException extends IOException {
    public WireFormatException(String message) {
        super(message);
    }
}
