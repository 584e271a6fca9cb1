package app.media;

/**
 * Thrown, unchecked, when Base64 decoding fails; keeps the failure as its cause.
 */
public class Base64DecodeException extends RuntimeException {

    public Base64DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
