package app.media;

/**
 * Adds each frame's rendering time to a HandlerFrameTracker, counted in whole frame intervals:
 * the frames a slow frame overran (at most 100) go to duration, and an overrun of more than 4
 * frames adds a quarter of them to jank.
 */
public final class HandlerFrameCallback {
    public final HandlerFrameTracker tracker;

    public HandlerFrameCallback(HandlerFrameTracker tracker) {
        this.tracker = tracker;
    }

    public void onFrame(long frameNanos, double intervalNanos) {
        HandlerFrameTracker tracker = this.tracker;
        long frames = Math.max((long) Math.ceil(frameNanos / intervalNanos), 1L);
        long overrun = Math.min(frames - 1L, 100L);
        tracker.accumulatedDuration += overrun;
        if (overrun > 4L) {
            tracker.accumulatedJank += overrun / 4.0;
        }
        tracker.frameCount += 1;
        tracker.lastMeasured = frameNanos;
    }
}
