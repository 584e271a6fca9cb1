package common;

/**
 * Thrown when a box's tag does not match its ciphertext, so nothing is decrypted.
 */
public final class AuthenticationFailedException extends RuntimeException {
    public AuthenticationFailedException() {
        super();
    }
}
