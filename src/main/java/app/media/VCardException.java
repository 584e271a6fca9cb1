package app.media;

/**
 * Contact card text that the parser cannot read.
 */
public class VCardException extends Exception {
    public VCardException(String message) {
        super(message);
    }
}
