package app.media;

/**
 * The table of a log file's segments: one SegmentInfo a segment, the index of the current
 * segment (count) and the last sequence number given out.
 */
public final class SegmentTable {
    public final SegmentInfo[] entries;
    public int count;
    public int lastSequence;

    public SegmentTable(int segments) {
        this.entries = new SegmentInfo[segments];
        for (int i = 0; i < segments; i++) {
            this.entries[i] = new SegmentInfo();
        }
    }
}
