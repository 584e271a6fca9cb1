package app.media;

import java.nio.ByteBuffer;

/**
 * Common base of the values that wrap a byte buffer (ByteBufferChunk.java ByteBufferFrame.java
 * ByteBufferPayload.java).
 */
public abstract class BaseByteBuffer {
    public final ByteBuffer buffer;

    public BaseByteBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
