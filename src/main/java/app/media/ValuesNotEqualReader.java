/*
 * Produces a ValuesNotEqualCondition from two raw JSON objects. The first comes from
 * AndroidUtils.getJsonValue, and the second from JSONObject.get under a three-character name
 * rebuilt from table entries 0 through 2.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValuesNotEqualReader implements ConditionParser {
	private static short[] encryptedStrings = {6228, 6239, 6219, 1702, 1709, 1721, };
	public ValuesNotEqualReader() {
	}
	private static String decrypt(int pos, int len, int xor) {
		char[] ar = new char[len - pos];
		for (int i = 0; i < len - pos; ++i) {
			ar[i] = (char) (encryptedStrings[pos + i] ^ xor);
		}
		return new String(ar);
	}
	@Override
	public Condition parse(final JSONObject jsonObject) throws JSONException {
		final Object key = AndroidUtils.getJsonValue(jsonObject);
		// get keeps the stored JSON type and throws JSONException if the field is missing.
		final Object value = jsonObject.get(decrypt(0, 3, 6202));
		return new ValuesNotEqualCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(3, 6, 1736);
	}

	public ValuesNotEqualReader(int i) {
	}
}
