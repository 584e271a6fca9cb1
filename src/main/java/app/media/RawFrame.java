package app.media;

import android.util.Pair;

/**
 * A camera frame as it comes from the capture session: its planes or encoded bytes, its transform
 * matrix, its size and rotation, and the capture details that came with it.
 */
public final class RawFrame {
    public PlaneData[] planes;
    public byte[] data;
    public float[] floats;
    public Pair pair;
    public Long startTime;
    public Float scale;
    public Long endTime;
    public int rotation;
    public long timestamp;
    public boolean flag;
    public int width;
    public int height;
}
