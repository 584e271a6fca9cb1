package app.media;

import java.util.List;

/** A segment index that lists each of its segments' byte ranges, one entry a segment. */
public final class ListSegmentIndex extends MediaSegmentIndex {
    public final List segmentList;

    public ListSegmentIndex(LabeledRange initialization, List segmentTimeline, int segmentCount, long timescale, long presentationTimeOffset, long startNumber, long duration, long availabilityTimeOffset, List segmentList) {
        super(initialization, segmentTimeline, segmentCount, timescale, presentationTimeOffset, startNumber, duration, availabilityTimeOffset);
        this.segmentList = segmentList;
    }
}
