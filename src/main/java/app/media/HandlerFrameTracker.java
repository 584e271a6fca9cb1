/*
 * Tracks frame timing for one window using a frame source posted on a Handler. start clears the
 * values and records the start time; stop records the end time and stops the observer. stop then
 * posts an ErrorRunnable that carries this tracker and the key to the same handler. reportAndReset
 * clamps the values, adds them to the profiler's per-key FrameStats, writes marker annotations
 * when markers are on, ends the marker and clears all fields for the next window.
 */
package app.media;

import android.os.Handler;
import android.view.Window;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HandlerFrameTracker implements WindowFrameTracker {
    /**
     * Character data for the four marker annotation names written by reportAndReset; each slice is
     * read through decode with its own key.
     */
    private static short[] ENCODED = {-3510, -3497, -3501, -3493, -3475, -3506, -3493, -3504, -3510, -3827, -3821, -3809,
            -3822, -3822, -3784, -3828, -3809, -3821, -3813, -3827, -4609, -4622, -4639, -4620, -4618, -4651, -4639,
            -4622, -4610, -4618, -4640, -10150, -10166, -10149, -10170, -10171, -10171, -10118, -10148, -10149, -10161,
            -10168, -10166, -10164};
    /**
     * Upper bound on the reported elapsed time: 30 seconds, in milliseconds.
     */
    public static final long MAX_FRAME_GAP_MS;
    public double accumulatedJank;
    public double accumulatedDuration;
    public int frameCount;
    public long stopNanos;
    public long startNanos;
    public long lastMeasured;
    public final Profiler profiler;
    public final Handler handler;
    public final FrameObserver frameObserver;

    static {
        TimeUnit unit = TimeUnit.SECONDS;
        unit.toMillis(30L);
        MAX_FRAME_GAP_MS = unit.toMillis(30L);
    }

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public HandlerFrameTracker(Profiler mProfiler, ObjectSupplier clock1) {
        super();
        this.profiler = mProfiler;
        // The handler from ArrayFill.mainHandler is shared by the frame source and by the task
        // that stop posts.
        this.handler = ArrayFill.mainHandler();
        HandlerFrameCallback callback = new HandlerFrameCallback(this);
        this.frameObserver = new HandlerFrameSource(this.handler, callback, clock1);
    }

    public void reportAndReset(int v) {
        // Duration and jank are each capped at 10000 before reporting.
        double duration = Math.min(this.accumulatedDuration, 10000.0);
        double jank = Math.min(this.accumulatedJank, 10000.0);
        // Elapsed time comes from the start and stop timestamps. For example, start 1,000,000,000
        // ns and stop 3,500,000,000 ns give 2500 ms. The result is capped at 30000 ms.
        long millis = Math.min(TimeUnit.NANOSECONDS.toMillis(this.stopNanos - this.startNanos), MAX_FRAME_GAP_MS);
        // A stop time earlier than the start time, such as a stopNanos still at 0, would give a
        // negative time, so it is floored at zero.
        if (millis < 0L) {
            millis = 0L;
        }

        Profiler profiler = this.profiler;
        ProfilerState profilerState = profiler.state;
        if (profilerState.statsEnabled) {
            Map stats = profilerState.stats;
            Integer key = v;
            // Stats are kept per key v, and an entry is created the first time a key is seen.
            if (!stats.containsKey(key)) {
                stats.put(key, new FrameStats(0));
            }
            FrameStats frameStats = (FrameStats) stats.get(key);
            frameStats.frames += 1;
            frameStats.jank += jank;
            frameStats.duration += duration;
            frameStats.millis += millis;
        }

        // Requiring millis > 0 avoids dividing by zero. Rates are scaled per minute: for example,
        // duration 30 over 2500 ms gives 30 * 60000 / 2500 = 720.
        if (profilerState.markersEnabled && !Double.isNaN(jank) && millis > 0L) {
            MarkerWriter markerWriter = profilerState.markerWriter;
            markerWriter.markerAnnotate(689639794, decode(0, 9, -3522), millis);
            double elapsed = millis;
            markerWriter.markerAnnotate(689639794, decode(9, 20, -3714), duration * 60000.0 / elapsed);
            markerWriter.markerAnnotate(689639794, decode(20, 31, -4717), jank * 60000.0 / elapsed);
            markerWriter.markerAnnotate(689639794, decode(31, 44, -10199), v);
        }

        // The marker is ended whatever the enable flags say, then every field is cleared.
        profiler.markers.markerEnd(689639794, (short) 2);
        this.lastMeasured = 0L;
        this.accumulatedDuration = 0.0;
        this.accumulatedJank = 0.0;
        this.frameCount = 0;
        this.startNanos = 0L;
        this.stopNanos = 0L;
    }

    @Override
    public void stop(int v) {
        // The stop time is taken before the observer stops and before the posted task runs.
        this.stopNanos = System.nanoTime();
        this.frameObserver.stop();
        // Handler.post puts the task at the end of the handler's queue, so messages already queued
        // there run before it.
        this.handler.post(new ErrorRunnable(this, v, 4));
    }

    @Override
    public void start(Window window) {
        // Clears anything left from an earlier window before recording the new start time.
        this.lastMeasured = 0L;
        this.accumulatedDuration = 0.0;
        this.accumulatedJank = 0.0;
        this.frameCount = 0;
        this.startNanos = 0L;
        this.stopNanos = 0L;
        this.startNanos = System.nanoTime();
        this.frameObserver.start(window);
    }

}
