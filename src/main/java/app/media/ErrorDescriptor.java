/*
 * BaseFailure that carries one Throwable and prints it in toString after a prefix decoded from
 * encodedChars, through ComposeChanges.appendValueToString.
 */
package app.media;

public final class ErrorDescriptor extends BaseFailure {
	
	private static short[] encodedChars = { 29002,29041,29036,29034,29039,29039,29040,29037,29035,29050,29051,29007,29054,29037,29054,29042,29050,29035,29050,29037,29018,29037,29037,29040,29037,28983,29050,28962 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    /**
     * Stored as given, with no null check here, and handed unchanged to appendValueToString.
     */
    public final Throwable error;

    public ErrorDescriptor(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(error, SharedHelpers.newBuilder().append(decode(0, 28,28959)));
    }
}
