/*
 * Buffers reads from an upstream stream through a byte array borrowed from a pool, and hands that
 * array back to the pool on the first close. Reads serve the bytes between position and
 * dataLength, and refill the whole array from upstream once it is drained. Each read, skip and
 * available first checks that position <= dataLength and that the stream is still open. A stream
 * finalized without being closed is closed by the finalizer, which first logs at priority 6 when
 * that level is enabled.
 */
package garteto.util;

import java.io.IOException;
import java.io.InputStream;

import garteto.checks.CloseUtils;
import garteto.logging.LogConfig;
import garteto.logging.PriorityLog;
import garteto.memory.ByteArrayReleaser;

public final class PoolingInputStream extends InputStream {

    private static short[] encodedStrings = {9838, 9833, 9839, 9848, 9852, 9840, 9789, 9852, 9841, 9839, 9848, 9852,
            9849, 9828, 9789, 9854, 9841, 9842, 9838, 9848, 9849, -11926, -11947, -11947, -11946, -11937, -11938,
            -11912, -11965, -11954, -11937, -11917, -11948, -11958, -11953, -11954, -11927, -11954, -11960, -11937,
            -11941, -11945, -15624, -15657, -15664, -15649, -15662, -15657, -15676, -15653, -15654, -15714, -15671,
            -15657, -15670, -15658, -15663, -15669, -15670, -15714, -15651, -15662, -15663, -15667, -15657, -15664,
            -15655};

    private static String decodeString(int start, int end, int key) {
        int length = end - start;
        char[] res = new char[length];
        for (int j = 0; j < length; j++) {
            res[j] = (char) (encodedStrings[start + j] ^ key);
        }
        return new String(res);
    }

    public final InputStream upstream;
    public final ByteArrayReleaser<byte[]> pool;
    public final byte[] buffer;
    /**
     * The number of bytes in buffer that hold upstream data, with position marking the next one to
     * serve; both start at 0, so the first read triggers a refill.
     */
    public int dataLength;
    public int position;
    public boolean closed;

    public PoolingInputStream(InputStream inputStream, byte[] bytes, ByteArrayReleaser<byte[]> byteArrayReleaser) {
        // These getClass calls make a null argument fail here with NullPointerException rather
        // than on first use.
        inputStream.getClass();
        this.upstream = inputStream;
        bytes.getClass();
        this.buffer = bytes;
        byteArrayReleaser.getClass();
        this.pool = byteArrayReleaser;
        this.position = 0;
        this.dataLength = 0;
        this.closed = false;
    }

    @Override
    public final int available() throws IOException {
        CloseUtils.checkState(this.position <= this.dataLength);
        checkNotClosed();
        // Adds the bytes still buffered to what upstream reports; for example, 3 buffered plus 100
        // upstream gives 103.
        return this.upstream.available() + (this.dataLength - this.position);
    }

    public final void checkNotClosed() throws IOException {
        if (this.closed) {
            throw new IOException(decodeString(0, 21, 9757));
        }
    }

    @Override
    public final void close() throws IOException {
        // The closed flag makes repeated close calls release the pooled array only once.
        if (!this.closed) {
            this.closed = true;
            this.pool.release(this.buffer);
            super.close();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        if (!this.closed) {
            // Closing here still returns the pooled array when a caller forgot to close the
            // stream.
            if (LogConfig.instance.isLoggable(6)) {
                PriorityLog.log(6, decodeString(21, 42, -11974), decodeString(42, 67, -15682));
            }
            close();
        }
        super.finalize();
    }

    @Override
    public final int read() throws IOException {
        CloseUtils.checkState(this.position <= this.dataLength);
        checkNotClosed();
        if (this.position >= this.dataLength) {
            int read = this.upstream.read(this.buffer);
            // A refill of 0 or less counts as end of stream and leaves the buffer state unchanged,
            // so a later read asks upstream again.
            if (read <= 0) {
                return -1;
            }
            this.dataLength = read;
            this.position = 0;
        }
        byte[] bytes = this.buffer;
        int i = this.position;
        this.position = i + 1;
        return bytes[i] & 255;
    }

    @Override
    public final int read(byte[] target, int offset, int length) throws IOException {
        CloseUtils.checkState(this.position <= this.dataLength);
        checkNotClosed();
        if (this.position >= this.dataLength) {
            int read = this.upstream.read(this.buffer);
            if (read <= 0) {
                return -1;
            }
            this.dataLength = read;
            this.position = 0;
        }
        // Returns at most what is currently buffered and never reads upstream a second time; with
        // 4 bytes buffered and a length of 10, it returns 4.
        length = Math.min(this.dataLength - this.position, length);
        System.arraycopy(this.buffer, this.position, target, offset, length);
        this.position += length;
        return length;
    }

    @Override
    public final long skip(long count) throws IOException {
        CloseUtils.checkState(this.position <= this.dataLength);
        checkNotClosed();
        long buffered = (long) (this.dataLength - this.position);
        // If the buffer covers the skip, only position moves; otherwise the buffer is dropped and
        // upstream skips the rest. For example, with 10 buffered and a skip of 25,
        // upstream.skip(15) is called, and the result is its return value plus 10.
        if (buffered >= count) {
            this.position = (int) (((long) this.position) + count);
            return count;
        }
        this.position = this.dataLength;
        return this.upstream.skip(count - buffered) + buffered;
    }
}
