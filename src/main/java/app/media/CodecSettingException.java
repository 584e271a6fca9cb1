package app.media;

/**
 * A failure to read a codec setting, with its error code.
 */
public final class CodecSettingException extends Exception {
    public final CodecSettingError code;

    public CodecSettingException(CodecSettingError code, String message) {
        super(message);
        this.code = code;
    }
}
