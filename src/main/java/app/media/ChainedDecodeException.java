/*
 * CodecException subtype with two constructors: one passes neither message nor cause, and the
 * other wraps a cause under a fixed message decoded from encodedChars.
 */
package app.media;

public final class ChainedDecodeException extends CodecException {
	private static short[] encodedChars = { 3967,3928,3920,3925,3932,3933,3865,3917,3926,3865,3920,3927,3920,3917,3865,3930,3926,3933,3932,3930,3914,3865,3917,3926,3865,3915,3932,3914,3920,3907,3932,3865,3919,3920,3933,3932,3926 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}
    
    public ChainedDecodeException() {
        super();
    }

    public ChainedDecodeException(Throwable th) {
        // The message is decoded from a fixed range and key, so every wrapped cause gets the same
        // text and only the cause differs.
        super(decode(0, 37,3897), th);
    }
}
