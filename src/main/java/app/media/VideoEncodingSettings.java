package app.media;

/**
 * The settings of a video encoding: frame size, bit rate and frame rate, and the colour values
 * written into the encoder's format when it carries colour information; with the scale, name,
 * rate and rate bounds that a format's description gives (unset until given).
 */
public final class VideoEncodingSettings {
    public final int width;
    public final int height;
    public final int bitRate;
    public final int frameRate;
    public final boolean hasColorInfo;
    public final int colorTransfer;
    public final int colorRange;
    public float scale;
    public String name;
    public int rate;
    public int minimum;
    public int maximum;

    public VideoEncodingSettings(int width, int height, int bitRate, int frameRate, boolean hasColorInfo, int colorTransfer, int colorRange) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.hasColorInfo = hasColorInfo;
        this.colorTransfer = colorTransfer;
        this.colorRange = colorRange;
    }
}
