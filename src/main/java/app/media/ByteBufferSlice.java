/*
 * Value wrapper around a ByteBuffer that, unlike the BaseByteBuffer wrappers, extends ValueBase
 * and passes nothing to a parent constructor. Equality uses SharedChecks.areEqual on the buffers,
 * and toString prints a decoded prefix and the buffer.
 */
package app.media;

import java.nio.ByteBuffer;

public final class ByteBufferSlice extends ValueBase {
	
	private static short[] encodedChars = { 28787,28743,28758,28763,28765,28785,28765,28758,28759,28753,28698,28758,28755,28742,28755,28687 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}
    
    public final ByteBuffer buffer;

    public ByteBufferSlice(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity gives true; a distinct ByteBufferSlice is equal only when SharedChecks.areEqual
        // accepts both buffers, and any other object, null included, gives false.
        if (this != obj) {
            if (obj instanceof ByteBufferSlice) {
                ByteBufferSlice byteBufferLoad = (ByteBufferSlice) obj;
                if (SharedChecks.areEqual(this.buffer, byteBufferLoad.buffer)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Depends on the buffer's remaining bytes, so the hash changes if the buffer is read or
        // written after hashing.
        return this.buffer.hashCode();
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(this.buffer, SharedHelpers.newBuilder().append(decode(0, 16,28722)));
    }
}
