/*
 * Creates an IntNegativeCondition from raw JSON values rather than strings. One object comes from
 * AndroidUtils.getJsonValue, and the other comes from JSONObject.get under a two-character name
 * rebuilt by decrypt.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectIntNegativeReader implements ConditionParser {
	private static short[] encryptedStrings = {438, 430, 2681, 2657, };
	public ObjectIntNegativeReader() {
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
		final Object key = AndroidUtils.getJsonValue(jsonObject);
		// org.json's get throws JSONException when the field is absent, so a rule missing it fails
		// here instead of producing a null value.
		final Object value = jsonObject.get(decrypt(0, 2, 474));
		return new IntNegativeCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(2, 4, 2581);
	}

	public ObjectIntNegativeReader(int i) {
	}
}
