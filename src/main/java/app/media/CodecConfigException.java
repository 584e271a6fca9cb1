package app.media;

/** A codec that could not be created or configured for a format. */
public class CodecConfigException extends RuntimeException {
    public CodecConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
