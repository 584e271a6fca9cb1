package app.media;

/**
 * A soft error reported under its message.
 */
public class NamedException extends IllegalArgumentException {
    public NamedException(String message) {
        super(message);
    }
}
