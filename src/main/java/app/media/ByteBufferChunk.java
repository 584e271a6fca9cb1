/*
 * Wraps a ByteBuffer, which also goes to the BaseByteBuffer constructor, and compares, hashes and
 * prints instances by that buffer. Equality is delegated to SharedChecks.areEqual, and toString
 * appends the buffer after a prefix decoded from encodedChars.
 */
package app.media;

import java.nio.ByteBuffer;

public final class ByteBufferChunk extends BaseByteBuffer {
	
	private static short[] encodedChars = { 23804,23771,23773,23754,23758,23746,23803,23754,23747,23754,23746,23754,23771,23773,23766,23687,23755,23758,23771,23758,23698 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}
    
    public final ByteBuffer buffer;

    public ByteBufferChunk(ByteBuffer buffer) {
        super(buffer);
        this.buffer = buffer;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; another ByteBufferChunk is equal only if
        // SharedChecks.areEqual accepts both buffers, and anything else, null included, falls
        // through to false.
        if (this != obj) {
            if (obj instanceof ByteBufferChunk) {
                ByteBufferChunk byteBufferChunk = (ByteBufferChunk) obj;
                if (SharedChecks.areEqual(this.buffer, byteBufferChunk.buffer)) {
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
        // ByteBuffer.hashCode depends on the remaining bytes, so the hash changes when the
        // buffer's position, limit or content changes; a null buffer throws NullPointerException
        // here.
        return this.buffer.hashCode();
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(this.buffer, SharedHelpers.newBuilder().append(decode(0, 21,23727)));
    }
}
