/*
 * Tracks frame timing for one window between start and stop, using a frame source driven by the
 * Choreographer. The FrameCallback built in the constructor receives this tracker, and the values
 * in duration, jank and nanos are read by stop. stop clamps them and adds them to the profiler's
 * per-key FrameStats when stats are on. When markers are on, it also writes them as marker
 * annotations, then ends the marker and clears the values. The running flag makes repeated start
 * or stop calls do nothing.
 */
package app.media;

import android.content.Context;
import android.view.Choreographer;
import android.view.Window;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChoreographerFrameTracker implements WindowFrameTracker {
    /**
     * Character data for the four marker annotation names written by stop; each slice is read
     * through decode with its own key.
     */
    private static short[] ENCODED = {7612, 7585, 7589, 7597, 7579, 7608, 7597, 7590, 7612, 2948, 2970, 2966, 2971, 2971,
            2993, 2949, 2966, 2970, 2962, 2948, 5761, 5772, 5791, 5770, 5768, 5803, 5791, 5772, 5760, 5768, 5790, 3927,
            3911, 3926, 3915, 3912, 3912, 3959, 3921, 3926, 3906, 3909, 3911, 3905};
    /**
     * Upper bound on the elapsed time that stop reports: one minute, in nanoseconds.
     */
    public static final long MAX_DURATION_NANOS = TimeUnit.MINUTES.toNanos(1L);
    public boolean running = false;
    public final Profiler profiler;
    public final FrameObserver frameSource;
    public final double frameInterval;
    public double duration;
    public double jank;
    public long nanos;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public ChoreographerFrameTracker(Context mSource, RefreshRateProvider frameSource, Profiler mProfiler) {
        super();
        this.profiler = mProfiler;
        FrameCallback v1_2 = new FrameCallback(this);
        this.frameSource = new ChoreographerFrameSource(Choreographer.getInstance(), v1_2);
        this.frameInterval = frameSource.refreshRate(mSource);
        this.duration = 0.0;
        this.jank = 0.0;
        this.nanos = 0L;
    }

    @Override
    public void stop(int v) {
        // Does nothing unless start ran first, so a second stop leaves the stats untouched.
        if (this.running) {
            this.running = false;
            this.frameSource.stop();
            Profiler profiler = this.profiler;
            // Values are capped before reporting: duration at 3600, jank at 1000, and elapsed time
            // at MAX_DURATION_NANOS before it is turned into milliseconds.
            double duration = Math.min(this.duration, 3600.0);
            double jank = Math.min(this.jank, 1000.0);
            long nanos = Math.min(this.nanos, MAX_DURATION_NANOS);
            long millis = TimeUnit.NANOSECONDS.toMillis(nanos);
            ProfilerState state = profiler.state;
            if (state.statsEnabled) {
                Map stats = state.stats;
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
            // Requiring millis > 0 avoids dividing by zero. Rates are scaled to a per-minute
            // value: for example, jank 3 over 1500 ms gives 3 * 60000 / 1500 = 120.
            if (state.markersEnabled && !Double.isNaN(jank) && millis > 0L) {
                MarkerWriter markerWriter = state.markerWriter;
                markerWriter.markerAnnotate(689639794, decode(0, 9, 7624), millis);
                double elapsed = millis;
                markerWriter.markerAnnotate(689639794, decode(9, 20, 3063), duration * 60000.0 / elapsed);
                markerWriter.markerAnnotate(689639794, decode(20, 31, 5869), jank * 60000.0 / elapsed);
                markerWriter.markerAnnotate(689639794, decode(31, 44, 3876), v);
            }
            // The marker is ended whether or not stats or markers are enabled.
            profiler.markers.markerEnd(689639794, (short) 2);
            // The values are cleared so the next start begins from zero.
            this.duration = 0.0;
            this.jank = 0.0;
            this.nanos = 0L;
        }
    }

    @Override
    public void start(Window v) {
        if (!this.running) {
            this.running = true;
            this.frameSource.start(v);
        }
    }

}
