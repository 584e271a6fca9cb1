/*
 * BaseFailure that stores a single Throwable and renders it in toString after a decoded prefix,
 * using ComposeChanges.appendValueToString.
 */
package app.media;

public final class FailureDescriptor extends BaseFailure {
	
	private static short[] encodedChars = { 22825,22798,22806,22785,22796,22793,22788,22832,22785,22802,22785,22797,22789,22804,22789,22802,22821,22802,22802,22799,22802,22856,22789,22877 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public final Throwable th;

    public FailureDescriptor(Throwable th) {
        // No validation here; whatever Throwable is passed, null included, is what toString
        // prints.
        this.th = th;
    }

    @Override
    public String toString() {
        return ComposeChanges.appendValueToString(th, SharedHelpers.newBuilder().append(decode(0, 24,22880)));
    }
}
