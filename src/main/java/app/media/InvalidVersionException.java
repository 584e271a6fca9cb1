package app.media;

/**
 * A card whose version line does not give the version that its reader expects.
 */
public class InvalidVersionException extends VCardException {
    public InvalidVersionException(String message) {
        super(message);
    }
}
