/*
 * Creates an IntNegativeCondition whose second argument is a typed integer. The string key comes
 * from AndroidUtils.getJsonString, and the number is read with JSONObject.getInt under a
 * seventeen-character name rebuilt by decrypt.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringIntNegativeReader implements ConditionParser {
	private static short[] encryptedStrings = {751, 756, 748, 740, 755, 744, 738, 736, 749, 717, 740, 754, 754, 725, 745, 736, 751, 3518, 3493, 3517, 3509, 3490, 3513, 3507, 3505, 3516, 3484, 3509, 3491, 3491, 3460, 3512, 3505, 3518, };
	public StringIntNegativeReader() {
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
		// getInt throws JSONException when the field is missing or cannot be converted to an int.
		// The result is boxed into an Integer for the condition.
		final Integer value = jsonObject.getInt(decrypt(0, 17, 641));
		return new IntNegativeCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(17, 34, 3536);
	}

	public StringIntNegativeReader(int i) {
	}
}
