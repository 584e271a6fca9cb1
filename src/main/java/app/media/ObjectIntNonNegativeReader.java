/*
 * Builds an IntNonNegativeCondition from two untyped JSON values. The first is supplied by
 * AndroidUtils.getJsonValue, and the second is read with JSONObject.get under a three-character
 * name that decrypt rebuilds.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectIntNonNegativeReader implements ConditionParser {
	private static short[] encryptedStrings = {7837, 7822, 7839, 5409, 5426, 5411, };
	public ObjectIntNonNegativeReader() {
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
		// Because get returns whatever JSON type is stored, any type checking of this value is
		// left to the condition.
		final Object value = jsonObject.get(decrypt(0, 3, 7930));
		return new IntNonNegativeCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(3, 6, 5446);
	}

	public ObjectIntNonNegativeReader(int i) {
	}
}
