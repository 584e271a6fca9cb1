package app.media;

/**
 * MIME types of the codecs and tracks, with the text MediaFormat and MediaCodec take.
 */
public enum CodecMimeType {
    AVC("video/avc"),
    HEVC("video/hevc"),
    AUDIO("audio/"),
    VIDEO("video/");

    public final String value;

    CodecMimeType(String value) {
        this.value = value;
    }
}
