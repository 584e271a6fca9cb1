/*
 * Builds a ValuesEqualCondition from two untyped JSON values. One comes from
 * AndroidUtils.getJsonValue, and the other from JSONObject.get under a six-character name rebuilt
 * by decrypt.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValuesEqualReader implements ConditionParser {
	private static short[] encryptedStrings = {902, 914, 956, 898, 909, 922, 9970, 9958, 9928, 9974, 9977, 9966, };
	public ValuesEqualReader() {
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
		final Object value = jsonObject.get(decrypt(0, 6, 995));
		return new ValuesEqualCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(6, 12, 9879);
	}

	public ValuesEqualReader(int i) {
	}
}
