/*
 * Creates an ObjectPairMatcher whose arguments are both strings. The first comes from
 * AndroidUtils.getJsonString, and the second from JSONObject.getString under a twelve-character
 * name rebuilt from table entries 0 through 11.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringStringReader implements ConditionParser {
	private static short[] encryptedStrings = {5897, 5902, 5896, 5907, 5908, 5917, 5951, 5899, 5903, 5915, 5910, 5897, 1096, 1103, 1097, 1106, 1109, 1116, 1150, 1098, 1102, 1114, 1111, 1096, };
	public StringStringReader() {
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
		// Unlike StringLookupReader, this read uses org.json's getString, which throws
		// JSONException when the field is absent. That is why parse declares JSONException.
		final String value = jsonObject.getString(decrypt(0, 12, 6010));
		return new ObjectPairMatcher(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(12, 24, 1083);
	}

	public StringStringReader(int i) {
	}
}
