package app.media;

/**
 * The limits that an export's encode settings are computed within: the longest side in pixels (the export
 * preset's, or the size asked for) and the lowest bitrate (0: the source's bitrate is kept).
 */
public final class SizeLimits {
    public static final SizeLimits DEFAULT = new SizeLimits();

    public int maxSide;
    public int minBitrate;
}
