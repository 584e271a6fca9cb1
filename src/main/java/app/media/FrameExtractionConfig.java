package app.media;

/**
 * How frames are taken out of a video. maxFrames, the most frames that a decode keeps, is shared by
 * all decodes.
 */
public final class FrameExtractionConfig {
    public static int maxFrames;

    public final int flags;

    public FrameExtractionConfig(int flags) {
        this.flags = flags;
    }
}
