package app.media;

/**
 * An object that the encoder registry cannot encode, such as one whose class has no registered encoder.
 */
public final class EncodingException3 extends RuntimeException {
    public EncodingException3(String message) {
        super(message);
    }
}
