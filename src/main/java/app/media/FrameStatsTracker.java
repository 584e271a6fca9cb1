/*
 * Collects frame timing per integer key from a Choreographer-driven window sampler. start arms the
 * sampler's frame callback and records the active key. stop detaches the callback, caps the
 * sampler's sums and elapsed time and folds them into that key's bucket, optionally annotates and
 * ends a marker, then resets the sampler. report turns each bucket into a SamplingRecord with
 * per-minute rates, sends it to the sink and clears the map, so calls are meant to run start,
 * stop, report.
 */
package app.media;

import android.content.Context;
import android.view.Window;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FrameStatsTracker implements WindowFrameListener {
    private static short[] encodedStrings = {3939, 3966, 3962, 3954, 3908, 3943, 3954, 3961, 3939, 9192, 9206, 9210, 9207, 9207, 9181, 9193, 9210, 9206, 9214, 9192, 4483, 4494, 4509, 4488, 4490, 4521, 4509, 4494, 4482, 4490, 4508, 8978, 8962, 8979, 8974, 8973, 8973, 9010, 8980, 8979, 8967, 8960, 8962, 8964};

    public final MetricsSink sink;
    public final WindowFrameSampler frameSampler;
    public final MarkerWriter markers;
    public Integer lastKey;
    public boolean statsEnabled = true;
    public boolean markersEnabled = false;
    /**
     * Buckets persist across start and stop cycles until report clears them.
     */
    public final Map statsByKey = CollectionUtils.newMap();

    public FrameStatsTracker(Context context, RefreshRateProvider refreshRateProvider, MetricsSink sink, MarkerWriter markers) {
        this.markers = markers;
        this.sink = sink;
        // The callback holds this tracker as its owner, which is how stop reaches lastKey and both
        // flags through callback.owner.
        FrameStatsCallback callback = new FrameStatsCallback(this, markers);
        this.frameSampler = new WindowFrameSampler(context, refreshRateProvider, callback);
    }

    public void start(Window window, int key, boolean statsEnabled, boolean markersEnabled) {
        this.markersEnabled = markersEnabled;
        this.statsEnabled = statsEnabled;
        // Both flags are stored even on this early return, and lastKey then keeps whatever value
        // it had.
        if (!markersEnabled && !statsEnabled) {
            return;
        }
        if (!this.frameSampler.running) {
            this.frameSampler.running = true;
            FrameCallbackState state = this.frameSampler.callbackState;
            // lastFrameNanos is reset to -1 only when the callback state was idle, so a state that
            // is already running keeps its last frame time.
            if (!state.running) {
                state.lastFrameNanos = -1L;
            }
            state.running = true;
            state.choreographer.postFrameCallback(state.frameCallback);
        }
        // The key is set even when the sampler was already running, so a second start changes
        // which key the next stop charges.
        this.lastKey = key;
    }

    public void stop() {
        if (this.frameSampler.running) {
            this.frameSampler.running = false;
            FrameCallbackState callbackState = this.frameSampler.callbackState;
            callbackState.running = false;
            callbackState.choreographer.removeFrameCallback(callbackState.frameCallback);
            // Before being added to the bucket, the sums are capped at 3600 and 1000 and the
            // elapsed time at WindowFrameSampler.maxNanos.
            double lowerSum = Math.min(this.frameSampler.lowerSum, 3600.0d);
            double upperSum = Math.min(this.frameSampler.upperSum, 1000.0d);
            long min = Math.min(this.frameSampler.totalNanos, WindowFrameSampler.maxNanos);
            long timestamp = TimeUnit.NANOSECONDS.toMillis(min);
            FrameStatsCallback callback = this.frameSampler.callback;
            // With no active key nothing is bucketed or annotated, but the marker end and the
            // reset below still run.
            if (callback.owner.lastKey != null) {
                if (callback.owner.statsEnabled) {
                    if (!callback.owner.statsByKey.containsKey(callback.owner.lastKey)) {
                        callback.owner.statsByKey.put(callback.owner.lastKey, new FrameStatsBucket(0));
                    }
                    FrameStatsBucket bucket = (FrameStatsBucket) callback.owner.statsByKey.get(callback.owner.lastKey);
                    bucket.count++;
                    bucket.upperSum += upperSum;
                    bucket.lowerSum += lowerSum;
                    bucket.timestamp += timestamp;
                }
                // Annotations need a positive elapsed time and a non-NaN upper sum; rates are
                // scaled to per minute, e.g. lowerSum 30 over 2000 ms gives 60000*30/2000 = 900.
                if (callback.owner.markersEnabled && !Double.isNaN(upperSum) && timestamp > 0L) {
                    MarkerWriter markers = callback.owner.markers;
                    markers.markerAnnotate(689639794, decodeString(0, 9, 3863), timestamp);
                    markers.markerAnnotate(689639794, decodeString(9, 20, 9115), ((double) 60000.0f * lowerSum) / ((double) timestamp));
                    markers.markerAnnotate(689639794, decodeString(20, 31, 4591), (60000.0d * upperSum) / ((double) timestamp));
                    if (callback.owner.lastKey != null) {
                        markers.markerAnnotate(689639794, decodeString(31, 44, 9057), callback.owner.lastKey.intValue());
                    }
                    markers.markerEnd(689639794, (short) 2);
                }
            }
            // This end runs whether or not a key was active, after the sums have already been
            // read.
            this.frameSampler.callback.markerWriter.markerEnd(689639794, (short) 2);
            // Zeroing the sampler after folding makes the next start accumulate from scratch.
            this.frameSampler.lowerSum = 0.0d;
            this.frameSampler.upperSum = 0.0d;
            this.frameSampler.totalNanos = 0L;
        }
        // Cleared even when the sampler was not running, so a stray stop still drops the key.
        this.lastKey = null;
    }

    public void report() {
        if (this.statsEnabled) {
            Map map = this.statsByKey;
            Iterator iterator = CollectionUtils.entryIterator(map);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionUtils.nextEntry(iterator);
                SamplingRecord record = new SamplingRecord();
                FrameStatsBucket value = (FrameStatsBucket) entry.getValue();
                record.timestamp = value.timestamp;
                // The record's count field carries the map key, not the bucket's count.
                record.count = (Integer) entry.getKey();
                // Buckets with no elapsed time keep the record's default bounds; e.g. timestamp
                // 5000 and upperSum 10 give an upper bound of 60000*10/5000 = 120.
                if (value.timestamp > 0L) {
                    record.lowerBound = ((double) 60000.0f * value.lowerSum) / ((double) value.timestamp);
                    record.upperBound = (60000.0d * value.upperSum) / ((double) value.timestamp);
                }
                this.sink.logRecord(record);
            }
            // A report made while stats are disabled leaves the buckets for a later report.
            map.clear();
        }
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
