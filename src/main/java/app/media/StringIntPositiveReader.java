/*
 * Produces an IntPositiveCondition from a JSON rule object. A string comes from
 * AndroidUtils.getJsonString, and an int comes from JSONObject.getInt under a twenty-character
 * field name rebuilt from table entries 0 through 19.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringIntPositiveReader implements ConditionParser {
	private static short[] encryptedStrings = {4315, 4288, 4312, 4304, 4295, 4316, 4310, 4308, 4313, 4338, 4295, 4304, 4308, 4289, 4304, 4295, 4321, 4317, 4308, 4315, 449, 474, 450, 458, 477, 454, 460, 462, 451, 488, 477, 458, 462, 475, 458, 477, 507, 455, 462, 449, };
	public StringIntPositiveReader() {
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
		// getInt fails with JSONException if the field is absent or not convertible to an int. The
		// primitive is autoboxed to Integer here.
		final Integer value = jsonObject.getInt(decrypt(0, 20, 4277));
		return new IntPositiveCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(20, 40, 431);
	}

	public StringIntPositiveReader(int i) {
	}
}
