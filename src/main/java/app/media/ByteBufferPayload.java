/*
 * Keeps a ByteBuffer, also passed up to BaseByteBuffer, as the only state that equals, hashCode
 * and toString read. Equality goes through SharedChecks.areEqual on both buffers, and toString
 * prints a decoded prefix and then the buffer.
 */
package app.media;

import java.nio.ByteBuffer;

public final class ByteBufferPayload extends BaseByteBuffer {
	
	private static short[] encodedChars = { 21236,21215,21206,21200,21206,21204,21212,21204,21215,21189,21218,21189,21200,21189,21188,21186,21219,21204,21184,21188,21204,21186,21189,21145,21205,21200,21189,21200,21132 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public final ByteBuffer buffer;

    public ByteBufferPayload(ByteBuffer buffer) {
        super(buffer);
        this.buffer = buffer;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal; otherwise the other object must be a ByteBufferPayload whose
        // buffer SharedChecks.areEqual accepts, else the result is false.
        if (this != obj) {
            if (obj instanceof ByteBufferPayload) {
                ByteBufferPayload byteBufferPayload = (ByteBufferPayload) obj;
                if (SharedChecks.areEqual(this.buffer, byteBufferPayload.buffer)) {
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
        // Because ByteBuffer hashes its remaining bytes, the value shifts with the buffer's
        // position and content, and a null buffer throws NullPointerException.
        return this.buffer.hashCode();
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(this.buffer, SharedHelpers.newBuilder().append(decode(0, 29,21169)));
    }
}
