package app.media;

import java.util.Map;

/**
 * How a muxer writes its file: the orientation hint (-1 when none is set), the fragment duration and whether the
 * MP4 is fragmented, and the metadata to write.
 */
public final class MuxerOptions {
    public final int orientationHint;
    public final String fragmentDuration;
    public final Map metadata;
    public final boolean fragmented;

    public MuxerOptions(int orientationHint, String fragmentDuration, Map metadata, boolean fragmented) {
        this.orientationHint = orientationHint;
        this.fragmentDuration = fragmentDuration;
        this.metadata = metadata;
        this.fragmented = fragmented;
    }
}
