package app.media;

/**
 * A failure to read a codec setting, with its error code.
 */
public final class CodecSettingException extends Exception {
    public final ErrorCode3 code;

    public CodecSettingException(ErrorCode3 code, String message) {
        super(message);
        this.code = code;
    }
}
