/*
 * Creates an IntNonPositiveCondition from two untyped JSON values. AndroidUtils.getJsonValue
 * supplies one, and JSONObject.get reads the other under a name rebuilt from table entries 0
 * through 2.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectIntNonPositiveReader implements ConditionParser {
	private static short[] encryptedStrings = {3382, 3374, 3391, 6535, 6559, 6542, };
	public ObjectIntNonPositiveReader() {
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
		// An absent field makes get throw JSONException, which parse passes on to its caller.
		final Object value = jsonObject.get(decrypt(0, 3, 3418));
		return new IntNonPositiveCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(3, 6, 6635);
	}

	public ObjectIntNonPositiveReader(int i) {
	}
}
