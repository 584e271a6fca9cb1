/*
 * Takes a detached snapshot of another FrameBuffer. Its bytes go into a new direct ByteBuffer and
 * its BufferInfo fields into a new BufferInfo, so later changes to the source's buffer or info do
 * not show in the copy. The copy only serves reads, and queueInputBuffer always throws.
 */
package app.media;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class FrameCopy implements FrameBuffer {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] DATA = {939, 924, 904, 908, 912, 907, 924, 925, 985, 911, 920, 917, 908, 924, 985, 910, 920,
            906, 985, 919, 908, 917, 917, 983};
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo bufferInfo;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public FrameCopy(FrameBuffer frameBuffer) {
        ByteBuffer buffer1 = frameBuffer.getBuffer();
        String message = decode(0, 24, 1017);
        // A null source buffer fails with the same decoded message at both checks.
        if (buffer1 == null) {
            throw SharedHelpers.newException(message);
        }
        ByteBuffer buffer2 = frameBuffer.getBuffer();
        if (buffer2 == null) {
            throw SharedHelpers.newException(message);
        }
        // Capacity equals the source limit. put reads from a read-only view, whose position is
        // separate from the source's, so the source is not advanced. The copy's own position ends
        // at the byte count written: a source with position 0 and limit 100 leaves the copy at
        // position 100.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(buffer2.limit());
        allocateDirect.put(buffer2.asReadOnlyBuffer());
        this.buffer = allocateDirect;
        MediaCodec.BufferInfo bufferInfo2 = new MediaCodec.BufferInfo();
        this.bufferInfo = bufferInfo2;
        MediaCodec.BufferInfo bufferInfo3 = frameBuffer.getBufferInfo();
        // The four fields are copied one by one, so the copy does not share the source's
        // BufferInfo object.
        bufferInfo2.set(bufferInfo3.offset, bufferInfo3.size, bufferInfo3.presentationTimeUs, bufferInfo3.flags);
    }

    @Override
    public MediaCodec.BufferInfo getBufferInfo() {
        return this.bufferInfo;
    }

    @Override
    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public void queueInputBuffer(int index, long timeUs, int flags) {
        // Queuing an input buffer is not supported on a copy.
        throw ThrowFactory.createAndThrow();
    }
}
