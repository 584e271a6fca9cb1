package app.media;

/** Collects the audio encoder's settings of an export. */
public final class AudioEncoderConfigBuilder {
    public int bitrate;
}
