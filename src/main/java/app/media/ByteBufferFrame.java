/*
 * Holds a ByteBuffer, also given to BaseByteBuffer, and bases equals, hashCode and toString on it.
 * Two frames match when SharedChecks.areEqual accepts their buffers, and the printed form is a
 * decoded prefix followed by the buffer.
 */
package app.media;

import java.nio.ByteBuffer;

public final class ByteBufferFrame extends BaseByteBuffer {
	
	private static short[] encodedChars = { 16990,17020,17015,17014,17023,16982,17021,17012,17010,17012,17014,17022,17014,17021,16999,16960,16999,17010,16999,16998,16992,16961,17014,16994,16998,17014,16992,16999,16955,17015,17010,16999,17010,16942 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}
    
    public final ByteBuffer buffer;

    public ByteBufferFrame(ByteBuffer buffer) {
        super(buffer);
        this.buffer = buffer;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true; a different ByteBufferFrame needs buffers accepted by
        // SharedChecks.areEqual, and every other object reaches the final false.
        if (this != obj) {
            if (obj instanceof ByteBufferFrame) {
                ByteBufferFrame byteBufferFrame = (ByteBufferFrame) obj;
                if (SharedChecks.areEqual(this.buffer, byteBufferFrame.buffer)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash follows the buffer's remaining bytes, so moving its position or writing into it
        // after the frame is placed in a hash-based collection changes the result.
        return this.buffer.hashCode();
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(this.buffer, SharedHelpers.newBuilder().append(decode(0, 34,16915)));
    }
}
