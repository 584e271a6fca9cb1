/*
 * Exposes a PooledByteBuffer as an InputStream by moving an int cursor over its bytes. Reads, skip
 * and available measure position against buffer.size(), while mark and reset save and restore that
 * cursor. The constructor requires an open buffer, and the stream itself never closes or releases
 * it.
 */
package garteto.util;

import com.facebook.common.memory.PooledByteBuffer;

import java.io.InputStream;

import garteto.checks.CloseUtils;
import garteto.text.ModelStringHelpers;

public final class PooledByteBufferStream extends InputStream {

    private static short[] encodedStrings = {17425, 17432, 17427, 17434, 17417, 17429, 17472, 18677, 18670, 18620,
            18603, 18601, 18599, 18593, 18592, 18589, 18618, 18607, 18620, 18618, 18675, 19795, 19784, 19738, 19725,
            19727, 19713, 19719, 19718, 19748, 19725, 19718, 19727, 19740, 19712, 19797};

    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    public final PooledByteBuffer buffer;
    public int position;
    /**
     * Starts at 0, so calling reset without an earlier mark rewinds to the first byte.
     */
    public int markPosition;

    public PooledByteBufferStream(PooledByteBuffer pooledByteBuffer) {
        CloseUtils.checkArgument(!pooledByteBuffer.isClosed());
        this.buffer = pooledByteBuffer;
        this.position = 0;
        this.markPosition = 0;
    }

    @Override
    public final int available() {
        return this.buffer.size() - this.position;
    }

    @Override
    public final void mark(int i) {
        // The read limit is ignored because every byte stays in the buffer, so reset works however
        // far the stream has read.
        this.markPosition = this.position;
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final int read() {
        if (available() <= 0) {
            return -1;
        }
        PooledByteBuffer pooledByteBuffer = this.buffer;
        int i = this.position;
        this.position = i + 1;
        // Masking with 255 maps negative byte values to 128–255, so a real byte never collides
        // with the -1 end marker.
        return pooledByteBuffer.l(i) & 255;
    }

    @Override
    public final int read(byte[] target) {
        return read(target, 0, target.length);
    }

    @Override
    public final int read(byte[] target, int offset, int length) {
        // Argument checks run before the end-of-stream check, so bad arguments throw even when
        // nothing is left; for example, target length 10, offset 8 and length 4 gives 12 > 10 and
        // throws.
        if (offset < 0 || length < 0 || offset + length > target.length) {
            StringBuilder builder = new StringBuilder(decodeString(0, 7, 17533));
            ModelStringHelpers.appendPairs(builder, target.length, decodeString(7, 21, 18638), offset, decodeString(21, 36, 19816));
            throw new ArrayIndexOutOfBoundsException(builder.append(length).toString());
        }
        int available = available();
        if (available <= 0) {
            return -1;
        }
        if (length <= 0) {
            return 0;
        }
        // Copies no more than what remains: with 5 bytes available and a length of 8, it copies 5
        // and returns 5.
        length = Math.min(available, length);
        this.buffer.a(this.position, offset, length, target);
        this.position += length;
        return length;
    }

    @Override
    public final void reset() {
        this.position = this.markPosition;
    }

    @Override
    public final long skip(long count) {
        CloseUtils.checkArgument(count >= 0L);
        // Clamps count to available before the int cast, so a huge long cannot overflow position;
        // negative counts are rejected beforehand.
        int min = (int) Math.min(count, (long) available());
        this.position += min;
        return (long) min;
    }
}
