package app.media;

/**
 * A secure channel's step that could not run, with what stopped it.
 */
public class SecureChannelStepException extends IllegalStateException {
    public SecureChannelStepException(String message) {
        super(message);
    }
}
