/*
 * Holds per-stream I/O state: the recycler that buffers come from, the source object, whether that
 * source is managed, and the buffers currently on loan. releaseReadBuffer hands a read buffer back
 * to the recycler's first byte slot and clears the loan, so readBuffer must have been taken before
 * it is released.
 */
package garteto.json;

import com.fasterxml.jackson.core.JsonEncoding;

import garteto.buffers.BufferRecycler;

public final class IoContext {

    private static short[] encoded = new short[]{9907, 9877, 9886, 9870, 9865, 9856, 9927, 9875, 9864, 9927, 9877, 9858, 9867, 9858,
            9862, 9876, 9858, 9927, 9861, 9874, 9857, 9857, 9858, 9877, 9927, 9865, 9864, 9875, 9927, 9864, 9872, 9865,
            9858, 9859, 9927, 9861, 9886, 9927, 9875, 9871, 9858, 9927, 9860, 9864, 9865, 9875, 9858, 9887, 9875};
    /**
     * The byte buffer currently on loan; it is null after release.
     */
    public byte[] readBuffer;
    public JsonEncoding encoding;
    public final Object resource;
    public char[] charBuffer;
    public final boolean resourceManaged;
    public final BufferRecycler bufferRecycler;
    public char[] outputBuffer;
    public byte[] writeBuffer;

    // XORs the encoded slice [start, end) with the key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public IoContext(BufferRecycler bufferRecycler, Object sourceRef, boolean resourceManaged) {
        this.bufferRecycler = bufferRecycler;
        this.resource = sourceRef;
        this.resourceManaged = resourceManaged;
    }

    public final void releaseReadBuffer(byte[] buffer) {
        // A null argument does nothing.
        if (buffer != null) {
            byte[] current = this.readBuffer;
            // A buffer other than the one held must be at least as large as it, so slot 0 never
            // receives a smaller array.
            if (buffer != current && buffer.length < current.length) {
                throw new IllegalArgumentException(decode(0, 49, 9959));
            }
            // The loan is cleared before the buffer goes back into the recycler slot, so the array
            // is not both held here and offered for reuse.
            this.readBuffer = null;
            this.bufferRecycler.byteBuffers[0] = buffer;
        }
    }
}
