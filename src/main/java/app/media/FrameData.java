package app.media;

import android.util.Pair;

/**
 * A camera frame handed on for processing: its planes or encoded bytes, transform matrix, size,
 * rotation and flags, its timestamp and the capture details that came with it.
 */
public class FrameData {
    /** The identity matrix, for frames that need no transform. */
    public static final float[] DEFAULT_MATRIX = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Pair pair;
    public Float scale;
    public Long startTime;
    public Long endTime;
    public byte[] data;
    public float[] matrix;
    public PlaneData[] buffers;
    public int rotation;
    public int width;
    public int height;
    public int flags;
    public long timestamp;
    public boolean marked;

    /** A frame with nothing set yet, filled in by its source. */
    public FrameData() {
    }

    public FrameData(Pair pair, Float scale, Long startTime, Long endTime, byte[] data, float[] matrix, PlaneData[] buffers,
            int rotation, int width, int height, int flags, long timestamp, boolean marked) {
        this.pair = pair;
        this.scale = scale;
        this.startTime = startTime;
        this.endTime = endTime;
        this.data = data;
        this.matrix = matrix;
        this.buffers = buffers;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.timestamp = timestamp;
        this.marked = marked;
    }
}
