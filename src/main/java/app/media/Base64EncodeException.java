package app.media;

/**
 * Thrown, unchecked, when Base64 encoding fails; keeps the failure as its cause.
 */
public class Base64EncodeException extends RuntimeException {

    public Base64EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
