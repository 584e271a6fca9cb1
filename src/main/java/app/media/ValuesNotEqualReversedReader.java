/*
 * Builds a ValuesNotEqualReversedCondition from two untyped JSON values. It reads one through
 * AndroidUtils.getJsonValue and the other through JSONObject.get under a seven-character name;
 * getKey rebuilds the parser's key from table entries 7 through 13.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValuesNotEqualReversedReader implements ConditionParser {
	private static short[] encryptedStrings = {2846, 2837, 2817, 2863, 2833, 2846, 2825, 2808, 2803, 2791, 2761, 2807, 2808, 2799, };
	public ValuesNotEqualReversedReader() {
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
		// The value keeps whatever JSON type is stored, and an absent field makes get throw
		// JSONException.
		final Object value = jsonObject.get(decrypt(0, 7, 2928));
		return new ValuesNotEqualReversedCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(7, 14, 2710);
	}

	public ValuesNotEqualReversedReader(int i) {
	}
}
