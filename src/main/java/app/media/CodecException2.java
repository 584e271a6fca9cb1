package app.media;

/**
 * A failure to read a codec setting, with its error code.
 */
public final class CodecException2 extends Exception {
    public final ErrorCode3 code;

    public CodecException2(ErrorCode3 code, String message) {
        super(message);
        this.code = code;
    }
}
