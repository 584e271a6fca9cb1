package app.media;

/**
 * An unchecked fault in a request or key that is not well formed, with its message.
 */
public class InvalidUriException2 extends RuntimeException {
    public InvalidUriException2(String message) {
        super(message);
    }
}
