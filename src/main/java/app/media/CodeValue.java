package app.media;

/** A raw result code, as it is shown in a log message. */
public final class CodeValue {
    public final int code;

    public CodeValue(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
