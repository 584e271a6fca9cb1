/*
 * Holds the lists and named-entry map of one rule for a track type, identified by the given key or
 * a generated id. Scale transforms are appended to `sortedBeta`: `setFactor` adds one with an open
 * window, while `addTransform` first checks the factor against the listener's time window.
 */
package app.media;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CacheRule {
    private static short[] encoded = {-2802, -2769, -2764, -2720, -2765, -2763, -2768, -2768, -2769, -2766, -2764,
            -2779, -2780};
    /**
     * Shared by all instances, so generated keys are distinct within the process; it starts at 0.
     */
    public static final AtomicInteger idCounter = new AtomicInteger();
    public final TrackType mode;
    public final List items;
    public final String key;
    public final LinkedHashMap namedEntries;
    public final List extras;
    public final List sortedAlpha;
    public final List sortedBeta;
    public final long timestamp;

    public CacheRule(TrackType trackType, String key, long timestamp) {
        mode = trackType;
        items = SharedHelpers.newArrayList();
        sortedAlpha = SharedHelpers.newArrayList();
        sortedBeta = SharedHelpers.newArrayList();
        this.timestamp = timestamp;
        // Example: a null or empty key takes the next counter value, so the first two unnamed
        // rules get keys "0" and "1".
        this.key = TextUtils.isEmpty(key) ? Integer.toString(idCounter.getAndIncrement()) : key;
        extras = SharedHelpers.newArrayList();
        namedEntries = CollectionFactory.newLinkedHashMap();
    }

    public void setFactor(float f) {
        // A window of -1 to -1 in seconds; the factor is not checked on this path.
        MediaListener window = new MediaListener(TimeUnit.SECONDS, -1L, -1L);
        sortedBeta.add(new ScaleTransform(window, f));
    }

    public void addTransform(MediaListener listener, float f) {
        // Any positive factor passes. A negative one passes only if the end is at most 0 ms and
        // the start is below 0 ms. Zero always fails.
        MediaChecks.checkArgument(f > 0.0F || f < 0.0F && listener.getEnd(TimeUnit.MILLISECONDS) <= 0L
                && listener.getStart(TimeUnit.MILLISECONDS) < 0L, decode(0, 13, -2752));
        sortedBeta.add(new ScaleTransform(listener, f));
    }

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
