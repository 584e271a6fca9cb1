package app.media;

/**
 * What the segment table keeps of one log segment: how much of it is written, the checksum of
 * that part, and the header fields (version, sequence number, flags) and start time.
 */
public final class SegmentInfo {
    public int offset;
    public long checksum;
    public long startUnix;
    public int version = 1;
    public int sequence;
    public int flags;
}
