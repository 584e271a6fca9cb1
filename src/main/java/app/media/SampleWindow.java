package app.media;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The sliding window of a ThroughputMonitor: the byte samples of the last durationMs, their total and when the
 * window started; each sample is dropped by a task on the scheduler once its time has passed.
 */
public final class SampleWindow {
    public final long durationMs;
    public final ConcurrentLinkedQueue<BandwidthSample> samples = new ConcurrentLinkedQueue<>();
    public long startTime;
    public long totalBytes;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public SampleWindow(long durationMs) {
        this.durationMs = durationMs;
    }

    /** Drops the samples whose expiry time has passed and takes their bytes off the total. */
    public void dropExpired() {
        long now = System.currentTimeMillis();
        Iterator<BandwidthSample> iterator = samples.iterator();
        while (iterator.hasNext()) {
            BandwidthSample sample = iterator.next();
            if (sample.expiresAt <= now) {
                totalBytes -= sample.bytes;
                iterator.remove();
            }
        }
    }
}
