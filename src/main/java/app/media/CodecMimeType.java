package app.media;

/**
 * MIME types of the codecs and tracks, with the text MediaFormat and MediaCodec take.
 */
public enum CodecMimeType {
    AVC("video/avc"),
    HEVC("video/hevc"),
    AUDIO("audio/"),
    VIDEO("video/"),
    /** The video types that both the encoders and the decoders take. */
    SHARED_PRIMARY("video/avc"),
    SHARED_SECONDARY("video/hevc"),
    SHARED_TERTIARY("video/x-vnd.on2.vp8"),
    SHARED_QUATERNARY("video/x-vnd.on2.vp9"),
    /** The types that only the encoders take: audio (AacEncoder's encoder takes the AAC type). */
    ENCODER_PRIMARY("audio/mp4a-latm"),
    ENCODER_SECONDARY("audio/opus"),
    /** The video types that only the decoders take. */
    DECODER_PRIMARY("video/3gpp"),
    DECODER_SECONDARY("video/mpeg2"),
    DECODER_TERTIARY("video/dolby-vision");

    public final String value;

    CodecMimeType(String value) {
        this.value = value;
    }
}
