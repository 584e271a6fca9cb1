package app.media;

import java.io.IOException;

/**
 * Bytes that are not well-formed UTF-8.
 */
public class InvalidUtf8Exception extends IOException {

    public InvalidUtf8Exception(String message) {
        super(message);
    }

    public static InvalidUtf8Exception create(String message) {
        return new InvalidUtf8Exception(message);
    }
}
