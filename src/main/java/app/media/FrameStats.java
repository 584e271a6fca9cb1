package app.media;

/**
 * Sums of the measured runs of one key: how many runs, their skipped frames (duration), their
 * weighted long stalls (jank) and their time in milliseconds.
 */
public final class FrameStats {
    public int frames;
    public double jank;
    public double duration;
    public long millis;

    public FrameStats(int frames) {
        this.frames = frames;
    }
}
