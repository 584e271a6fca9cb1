package app.media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Size limits of one cache: the most bytes it may hold, how far a trim cuts it down, the size
 * below which no trim is started, and an optional entry limit; as the config of a media source, also the
 * effects on its tracks.
 */
public final class CacheConfig {
    public final long maxBytes;
    public final long trimBytes;
    public final long trimThresholdBytes;
    public final boolean readOnly;
    public final boolean enabled;
    // 0 means no entry limit.
    public final int maxEntries;
    // The media effects on the source's tracks, by TrackType: a list of EffectEntry for each.
    public final Map effectsByType = new HashMap();
    // The tracks of the composition, by TrackType: a list of SerializedPayload for each, in order.
    public final Map tracksByType = new HashMap();

    public CacheConfig(long maxBytes, long trimBytes, long trimThresholdBytes, boolean readOnly, boolean enabled) {
        this(maxBytes, trimBytes, trimThresholdBytes, readOnly, enabled, 0);
    }

    public CacheConfig(long maxBytes, long trimBytes, long trimThresholdBytes, boolean readOnly, boolean enabled, int maxEntries) {
        this.maxBytes = maxBytes;
        this.trimBytes = trimBytes;
        this.trimThresholdBytes = trimThresholdBytes;
        this.readOnly = readOnly;
        this.enabled = enabled;
        this.maxEntries = maxEntries;
    }

    /** The track of that type at that index, or null when there is none. */
    public SerializedPayload getTrack(TrackType type, int index) {
        List tracks = (List) tracksByType.get(type);
        if (tracks == null || index < 0 || index >= tracks.size()) {
            return null;
        }
        return (SerializedPayload) tracks.get(index);
    }
}
