/*
 * BaseFailure wrapping one Throwable, whose toString writes a decoded prefix and then the
 * throwable through ComposeChanges.appendValueToString.
 */
package app.media;

public final class ThrowableDescriptor extends BaseFailure {
	
	private static short[] encodedChars = { 19479,19510,19493,19514,19504,19510,19479,19516,19509,19509,19579,19510,19566 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public final Throwable cause;

    public ThrowableDescriptor(Throwable cause) {
        // Kept exactly as passed; a null cause is not rejected here.
        this.cause = cause;
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(cause, SharedHelpers.newBuilder().append(decode(0, 13,19539)));
    }
}
