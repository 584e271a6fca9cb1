package app.media;

/**
 * A failure of the encoder, as the export's listener is told of it.
 */
public class EncoderError extends Exception {

    public EncoderError(String message) {
        super(message);
    }

    public EncoderError(String message, Throwable cause) {
        super(message, cause);
    }
}
