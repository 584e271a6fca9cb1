/*
 * Reads a string and an integer from a JSON rule object and combines them into an
 * IntNonNegativeCondition. The integer is read with JSONObject.getInt under a
 * twenty-five-character name rebuilt by decrypt, and getKey rebuilds a second
 * twenty-five-character key.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringIntReader implements ConditionParser {
	private static short[] encryptedStrings = {7114, 7121, 7113, 7105, 7126, 7117, 7111, 7109, 7112, 7139, 7126, 7105, 7109, 7120, 7105, 7126, 7152, 7116, 7109, 7114, 7137, 7125, 7121, 7109, 7112, 7947, 7952, 7944, 7936, 7959, 7948, 7942, 7940, 7945, 7970, 7959, 7936, 7940, 7953, 7936, 7959, 7985, 7949, 7940, 7947, 7968, 7956, 7952, 7940, 7945, };
	public StringIntReader() {
	}
	private static String decrypt(int pos, int len, int xor) {
		char[] ar = new char[len - pos];
		for (int i = 0; i < len - pos; ++i) {
			ar[i] = (char) (encryptedStrings[pos + i] ^ xor);
		}
		return new String(ar);
	}
	@Override
	public RuleCondition parse(final JSONObject jsonObject) throws JSONException {
		final String key = AndroidUtils.getJsonString(jsonObject);
		// getInt throws JSONException when the field is missing or not numeric.
		final Integer value = jsonObject.getInt(decrypt(0, 25, 7076));
		// The condition built here is IntNonNegativeCondition, the same type
		// ObjectIntNonNegativeReader returns, but with a string and an Integer as arguments.
		return new IntNonNegativeCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(25, 50, 8037);
	}

	public StringIntReader(int i) {
	}
}
