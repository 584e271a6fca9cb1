package app.media;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * An input buffer of a codec: its data and info, and the call that hands it back to the codec.
 */
public interface FrameBuffer {
    ByteBuffer getBuffer();

    MediaCodec.BufferInfo getBufferInfo();

    void queueInputBuffer(int size, long presentationTimeUs, int flags);

    /** Sets the buffer's info (from offset 0) before its data is filled in. */
    default void prepare(int size, long presentationTimeUs, int flags) {
        getBufferInfo().set(0, size, presentationTimeUs, flags);
    }
}
