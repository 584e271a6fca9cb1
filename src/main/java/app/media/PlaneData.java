package app.media;

import java.nio.ByteBuffer;

/**
 * One plane of an image frame: the buffer that holds it, and where in it the plane's bytes are.
 */
public class PlaneData {
    public final ByteBuffer buffer;
    public final int offset;
    public final int length;

    public PlaneData(ByteBuffer buffer, int offset, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }
}
