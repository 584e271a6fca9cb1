package app.media;

/** The name of a codec that a codec-list search found. */
public final class CodecInfoHolder {
    public final String codecName;

    public CodecInfoHolder(String codecName) {
        this.codecName = codecName;
    }
}
