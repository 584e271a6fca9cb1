/*
 * Builds an error whose message embeds the rejected value and the field name between decoded text
 * fragments, and tags the instance with ErrorKind.CONFIGURATION.
 */
package app.media;

public final class ConfigurationError extends FieldDescriptor {
	
	private static short[] encodedChars = { 7958,7984,7971,7969,7977,8034,7985,7975,7973,7983,7975,7980,7990,8034,7985,7981,7991,7984,7969,7975,8034,7972,7979,7982,7975,8034,7983,7979,7985,7983,7971,7990,7969,7978,8046,8034,7984,7975,7969,7975,7979,7988,7975,7974,8034,6133,6067,6074,6055,6133,6048,6053,6073,6074,6068,6065,6133,6071,6048,6049,6133,6064,6061,6053,6064,6070,6049,6064,6065,6133,6016,6086,6095,6098,6016,6096,6098,6085,6102,6089,6085,6103,6030 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public final ErrorKind errorType;

    public ConfigurationError(String fieldName, String value) {
        SharedChecks.checkParamsNotNull(fieldName, value);
        // The message order is first fragment, value, second fragment, field name; with fieldName
        // "rate" and value "abc", "abc" comes before "rate".
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 45,8002)).append(value).append(decode(45, 70,6101)).append(fieldName);
        // The third fragment and the builder go to SharedHelpers.appendToString, whose result
        // becomes the parent's message.
        super(SharedHelpers.appendToString(decode(70, 83,6048), builder));
        this.errorType = ErrorKind.CONFIGURATION;
    }
}
