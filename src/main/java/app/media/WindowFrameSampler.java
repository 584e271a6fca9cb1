package app.media;

import android.content.Context;
import android.view.Choreographer;

import java.util.concurrent.TimeUnit;

/**
 * Samples a window's frames between start and stop, counted in whole frame intervals of its
 * display: the frames skipped (at most 100 for one stall) go to lowerSum, a stall of more than 4
 * skipped frames adds a quarter of its skips to upperSum, and the time goes to totalNanos.
 */
public final class WindowFrameSampler {
    public static final long maxNanos = TimeUnit.MINUTES.toNanos(1L);
    public final FrameStatsCallback callback;
    public final double frameInterval;
    public final FrameCallbackState callbackState;
    public boolean running;
    public double lowerSum;
    public double upperSum;
    public long totalNanos;

    public WindowFrameSampler(Context context, RefreshRateProvider refreshRateProvider, FrameStatsCallback callback) {
        this.callback = callback;
        this.frameInterval = refreshRateProvider.refreshRate(context);
        this.callbackState = new FrameCallbackState(Choreographer.getInstance(), this);
    }

    public void addFrameTime(long elapsedNanos) {
        long frames = Math.max(Math.round(elapsedNanos / frameInterval), 1L);
        long skipped = Math.min(frames - 1L, 100L);
        lowerSum += skipped;
        if (skipped > 4L) {
            upperSum += skipped / 4.0;
        }
        totalNanos += (long) (frameInterval * frames);
    }
}
