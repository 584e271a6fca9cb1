package app.media;

/**
 * A card value that does not name a phone user.
 */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
