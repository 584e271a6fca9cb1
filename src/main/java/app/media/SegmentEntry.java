package app.media;

/**
 * One entry of a segment timeline: a run of count segments of the same duration, numbered from
 * firstNumber, the last of them at lastIndex, the first starting at startTime (in ticks).
 */
public final class SegmentEntry {
    public final int count;
    public final int firstNumber;
    public final int lastIndex;
    public final long startTime;
    public final long duration;
    public final boolean flag;

    public SegmentEntry(int count, int firstNumber, int lastIndex, long startTime, long duration, boolean flag) {
        this.count = count;
        this.firstNumber = firstNumber;
        this.lastIndex = lastIndex;
        this.startTime = startTime;
        this.duration = duration;
        this.flag = flag;
    }
}
