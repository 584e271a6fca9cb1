package app.media;

public abstract class BinaryCodecCharset {
    // The name of the charset of the chunk framing and the binary codec's strings.
    public static final String CHARSET_NAME = "UTF-8";
}
