/*
 * Builds an IntPositiveCondition from raw JSON objects. One object comes from
 * AndroidUtils.getJsonValue, and the other from JSONObject.get under a two-character field name
 * produced by decrypt.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectIntPositiveReader implements ConditionParser {
	private static short[] encryptedStrings = {2816, 2835, 5158, 5173, };
	public ObjectIntPositiveReader() {
	}
	/**
	 * Each output character is encryptedStrings[pos + i] XOR xor, for i from 0 up to len minus pos
	 * minus one.
	 */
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
		final Object value = jsonObject.get(decrypt(0, 2, 2919));
		return new IntPositiveCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(2, 4, 5185);
	}

	public ObjectIntPositiveReader(int i) {
	}
}
