package app.media;

/** What a frame handed to a detector is: its size, id, time stamp and rotation. */
public final class DetectorFrameMetadata {
    public int width;
    public int height;
    public int id;
    public long timestamp;
    public int rotation;
}
