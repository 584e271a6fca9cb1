package app.media;

/**
 * Adds the time between two frames to a ChoreographerFrameTracker, counted in whole frame
 * intervals: the frames skipped (at most 100 for one stall) go to duration, and a stall of more
 * than 4 skipped frames adds a quarter of its skips to jank.
 */
public final class FrameCallback {
    public final ChoreographerFrameTracker tracker;

    public FrameCallback(ChoreographerFrameTracker tracker) {
        this.tracker = tracker;
    }

    public void onFrame(long elapsedNanos) {
        ChoreographerFrameTracker tracker = this.tracker;
        double interval = tracker.frameInterval;
        long frames = Math.max(Math.round(elapsedNanos / interval), 1L);
        long skipped = Math.min(frames - 1L, 100L);
        tracker.duration += skipped;
        if (skipped > 4L) {
            tracker.jank += skipped / 4.0;
        }
        tracker.nanos += (long) (interval * frames);
    }
}
