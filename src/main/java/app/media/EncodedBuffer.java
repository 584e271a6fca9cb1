package app.media;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One buffer of a codec: its index in the codec (-1 when it is not the codec's), its data and its buffer info.
 */
public final class EncodedBuffer {
    public final int index;
    public ByteBuffer data;
    public final MediaCodec.BufferInfo info;
    public boolean endOfStream;

    public EncodedBuffer(int index, ByteBuffer data, MediaCodec.BufferInfo info) {
        this.index = index;
        this.data = data;
        this.info = info;
    }

    public ByteBuffer getBuffer() {
        return data;
    }

    public ByteBuffer buffer() {
        return data;
    }

    public void setBufferInfo(int size, long presentationTimeUs, int flags) {
        info.set(0, size, presentationTimeUs, flags);
        endOfStream = (flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    public void fillInfo(int size, long presentationTimeUs, int flags) {
        setBufferInfo(size, presentationTimeUs, flags);
    }

    public void queue(int size, long presentationTimeUs, int flags) {
        setBufferInfo(size, presentationTimeUs, flags);
    }

    public void queueBuffer(int size, long presentationTimeUs, int flags) {
        setBufferInfo(size, presentationTimeUs, flags);
    }
}
