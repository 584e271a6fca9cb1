package app.media;

/** The audio encoder's settings of an export. */
public final class AudioEncoderConfig {
    public int bitrate;
}
