package app.media;

/**
 * A card that opens another card inside itself, which the parser does not read.
 */
public class MissingValueException extends VCardException {
    public MissingValueException(String message) {
        super(message);
    }
}
