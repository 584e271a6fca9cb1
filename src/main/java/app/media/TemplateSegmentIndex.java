package app.media;

import java.util.List;

/** A segment index whose segment addresses come from a template, numbered from its start number. */
public final class TemplateSegmentIndex extends MediaSegmentIndex {
    public TemplateSegmentIndex(LabeledRange initialization, List segmentTimeline, int segmentCount, long timescale, long presentationTimeOffset, long startNumber, long duration, long availabilityTimeOffset) {
        super(initialization, segmentTimeline, segmentCount, timescale, presentationTimeOffset, startNumber, duration, availabilityTimeOffset);
    }
}
