/*
 * BaseFailure holding one Throwable as its cause; toString builds a decoded prefix and appends the
 * cause through ComposeChanges.appendValueToString.
 */
package app.media;

public final class ExceptionDescriptor extends BaseFailure {
	
	private static short[] encodedChars = { 21405,21434,21408,21425,21414,21434,21429,21432,21393,21414,21414,21435,21414,21500,21425,21481 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public final Throwable cause;

    public ExceptionDescriptor(Throwable th) {
        // The constructor does no checks, so a null cause is stored and reaches toString as null.
        this.cause = th;
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(cause, SharedHelpers.newBuilder().append(decode(0, 16,21460)));
    }
}
