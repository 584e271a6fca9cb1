/*
 * Estimates transfer rate from byte samples in a sliding time window and turns it into a
 * throughput level. recordSample adds a sample, schedules a task on the window's scheduler for one
 * window length later, computes bits per second over the elapsed span, and passes the rate to
 * rateListener. Once the window has run its full length and more than a second has passed since
 * the last check, it logs the rate against targetBytes and classifies it. It then counts
 * consecutive low or not-low readings; only after enough in a row does updateState change the
 * level and notify stateListener. Defaults are a 2000 ms window, a target of 400000 and level 0.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThroughputMonitor {
    public int baseline;
    public Float lastRate;
    public long lastLogTime = System.currentTimeMillis();
    /**
     * Counts consecutive readings at or below baseline + 100000, or classified as level 1. It is
     * reset to zero whenever any other reading arrives.
     */
    public final AtomicInteger fastCount = new AtomicInteger(0);
    /**
     * Counts consecutive readings that are neither, and is reset to zero by each reading that
     * fastCount counts.
     */
    public final AtomicInteger slowCount = new AtomicInteger(0);
    public ErrorCallback2 stateListener;
    public ThroughputState state;
    public ErrorCallback2 rateListener;
    public SampleWindow window;
    public int targetBytes;
    private static short[] encodedStrings = {-9200, -9163, -9183, -9180, -9167, -9172, -9173, -9182, -9115, -9167, -9171, -9161, -9174, -9168, -9182, -9171, -9163, -9168, -9167, -9115, -9171, -9184, -9180, -9175, -9167, -9171, -9115, -9181, -9161, -9174, -9176, -9115, -6041, -6093, -6104, -6041, -2716, -2718, -2713, -2771, -2731, -2717, -2700, -2749, -2689, -2715, -2696, -2718, -2704, -2689, -2713, -2718, -2717, -2721, -2702, -2698, -2693, -2717, -2689, -6177, -6147, -6166, -6165, -6145, -6158, -6210, -6148, -6153, -6166, -6164, -6145, -6166, -6149, -6236, -6210, -964, -935, -924, -916, -903, -897, -920, -903, -904, -964, -898, -907, -920, -914, -899, -920, -903, -986, -964, -7245, -7233, -7185, -7172, -7189, -7259, -7233, -6592, -6586, -6589, -6647, -6543, -6585, -6576, -6553, -6565, -6591, -6564, -6586, -6572, -6565, -6589, -6586, -6585, -6533, -6570, -6574, -6561, -6585, -6565};

    // XOR-decodes the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xor) {
        char[] out = new char[end - start];
        int i = 0;
        while (i < end - start) {
            out[i] = (char) (encodedStrings[start + i] ^ xor);
            i++;
        }
        return new String(out);
    }

    /**
     * Acts only when the level differs. A state with the same level is dropped without logging or
     * calling the listener.
     */
    public static final void updateState(ThroughputState newState, ThroughputMonitor throughputMonitor) {
        int oldLevel = throughputMonitor.state.level;
        int newLevel = newState.level;
        if (oldLevel != newLevel) {
            StringBuilder append = SharedHelpers.newStringBuilder().append(decodeString(0, 32, -9147)).append(oldLevel);
            String message = SharedHelpers.appendAndBuild(decodeString(32, 36, -6073), append, newLevel);
            AppLogger appLogger = LogRegistry.logger;
            String tag = decodeString(36, 59, -2793);
            appLogger.logVerbose(tag, message);
            throughputMonitor.state = newState;
            ErrorCallback2 listener = throughputMonitor.stateListener;
            if (listener != null) {
                listener.invoke(newState);
            }
        }
    }

    public final void recordSample(int bytes) {
        SampleWindow win = this.window;
        long now = System.currentTimeMillis();
        long duration = win.durationMs;
        // Each sample carries its expiry time, now plus the window length.
        BandwidthSample sample = new BandwidthSample(bytes, now + duration);
        AbstractCollection samples = win.samples;
        // The first sample into an empty window restarts the clock, so the rate is measured from
        // that sample.
        if (samples.isEmpty()) {
            win.startTime = System.currentTimeMillis();
        }
        samples.add(sample);
        win.totalBytes += bytes;
        win.scheduler.schedule(new TargetCallRunnable(win, 47), duration, TimeUnit.MILLISECONDS);
        SampleWindow win2 = this.window;
        // The rate is bits over the elapsed span, capped at the window length. For example, 50000
        // bytes over 500 ms gives 400000 bits / 0.5 s = 800000 bits/s. With zero elapsed time,
        // no rate is computed and the listener is not notified.
        float bits = win2.totalBytes * 8;
        long elapsed = System.currentTimeMillis() - win2.startTime;
        float spanMs = (float) (win2.durationMs > elapsed ? elapsed : win2.durationMs);
        Float rate = spanMs > 0.0f ? Float.valueOf(bits / (spanMs / 1000.0f)) : null;
        this.lastRate = rate;
        if (rate != null) {
            ErrorCallback2 listener = this.rateListener;
            if (listener != null) {
                listener.invoke(rate);
            }
        }
        Float currentRate = this.lastRate;
        SampleWindow win3 = this.window;
        // No classification happens until the window has run its full length since startTime, 2000
        // ms by default.
        if (System.currentTimeMillis() - win3.startTime < win3.durationMs) {
            return;
        }
        // Limits classification and logging to at most once per second.
        if (System.currentTimeMillis() - this.lastLogTime <= 1000L) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        this.lastLogTime = currentTimeMillis;
        if (currentRate != null) {
            float floatValue = currentRate.floatValue();
            StringBuilder append = SharedHelpers.newStringBuilder().append(decodeString(59, 75, -6242)).append(currentRate);
            // The last figure is the rate as a percentage of targetBytes: 800000 against 400000
            // gives 200.
            String sb = append.append(decodeString(75, 94, -996)).append(this.targetBytes).append(decodeString(94, 101, -7265)).append((100 * floatValue) / this.targetBytes).toString();
            LogRegistry.logger.logDebug(decodeString(101, 124, -6605), sb);
            double d = floatValue;
            double lowFactor = ThroughputThresholds.lowFactor;
            int level = this.targetBytes;
            double target = level;
            double highFactor = ThroughputThresholds.highFactor;
            // Classify the rate against the target: 1 low, 2 medium, 3 high, 0 otherwise.
            if (d <= lowFactor * target) {
                level = 1;
            } else if (lowFactor * target <= d && d <= highFactor * target) {
                level = 2;
            } else {
                level = 0;
                if (d >= highFactor * target) {
                    level = 3;
                }
            }
            int base = this.baseline;
            ThroughputState newState = null;
            // With baseline 0, any rate up to 100000 bits/s counts toward the low run, whatever
            // its computed level.
            if (floatValue <= ((float) (base + 100000)) || level == 1) {
                int incrementAndGet = this.fastCount.incrementAndGet();
                this.slowCount.set(0);
                // After lowSampleLimit consecutive low readings the state moves to level 1 and the
                // run restarts. Because the opposite counter is cleared on every reading, mixed
                // readings never reach either limit.
                if (incrementAndGet >= ThroughputThresholds.lowSampleLimit) {
                    newState = new ThroughputState(0);
                    newState.level = 1;
                    updateState(newState, this);
                    this.fastCount.set(0);
                }
            } else {
                int slowIncrement = this.slowCount.incrementAndGet();
                this.fastCount.set(0);
                if (slowIncrement >= ThroughputThresholds.highSampleLimit) {
                    newState = new ThroughputState(0);
                    // This branch carries the computed level, which here is 2 or 3, into the new
                    // state.
                    newState.level = level;
                    updateState(newState, this);
                    this.slowCount.set(0);
                }
            }
            System.currentTimeMillis();
        }
    }

    public ThroughputMonitor() {
        this(null, null, 1);
    }

    public ThroughputMonitor(SampleWindow sampleWindow, DefaultConstructorMarker marker, int i) {
        this.window = new SampleWindow(2000);
        this.targetBytes = 400000;
        ThroughputState initial = new ThroughputState(0);
        initial.level = 0;
        this.state = initial;
    }
}
