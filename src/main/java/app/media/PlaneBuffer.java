package app.media;

import java.nio.ByteBuffer;

/**
 * A plane's bytes as a frame hands them on: the same buffer, offset and length as its PlaneData.
 */
public final class PlaneBuffer extends PlaneData {
    public PlaneBuffer(ByteBuffer buffer, int offset, int length) {
        super(buffer, offset, length);
    }
}
