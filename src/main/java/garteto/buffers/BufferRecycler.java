package garteto.buffers;

/**
 * Keeps buffers between uses, so that a reader can take one back instead of allocating a new one.
 * Slot 0 of {@link #byteBuffers} holds the read buffer that a reader hands back.
 */
public class BufferRecycler {
    public final byte[][] byteBuffers = new byte[1][];
}
