package app.media;

/**
 * No codec could be created for a track's format.
 */
public class CodecCreateException extends RuntimeException {
    public CodecCreateException(String message) {
        super(message);
    }

    public CodecCreateException(Throwable cause) {
        super(cause);
    }
}
