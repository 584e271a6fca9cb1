/*
 * BaseMessageException with a single no-argument constructor that passes one fixed message decoded
 * from encodedChars, giving every instance identical text.
 */
package app.media;

public final class MissingFieldException extends BaseMessageException {
	
	private static short[] encodedChars = { 5009,5036,5032,5024,5025,5093,5034,5040,5041,5093,5028,5041,5041,5024,5032,5045,5041,5036,5035,5026,5093,5041,5034,5093,5046,5024,5041,5093,5033,5036,5035,5038,5092 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public MissingFieldException() {
        super(decode(0, 33,5061));
    }
}
