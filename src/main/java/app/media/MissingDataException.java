/*
 * BaseMessageException whose only constructor passes a fixed message decoded from encodedChars, so
 * every instance carries the same text and no cause.
 */
package app.media;

public final class MissingDataException extends BaseMessageException {
	
	private static short[] encodedChars = { 9229,9264,9268,9276,9277,9337,9270,9260,9261,9337,9272,9261,9261,9276,9268,9257,9261,9264,9271,9278,9337,9261,9270,9337,9276,9271,9274,9259,9248,9257,9261,9337,9269,9264,9271,9266,9258,9336 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public MissingDataException() {
        super(decode(0, 38,9305));
    }
}
