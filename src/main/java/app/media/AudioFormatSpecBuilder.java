package app.media;

/** Collects the settings of an AudioFormatSpec; the bitrate starts at the default. */
public final class AudioFormatSpecBuilder {
    public BitrateSetting bitrate = BitrateSetting.DEFAULT;
}
