/*
 * Builds a StringPairMatcher from two strings. One comes from AndroidUtils.getJsonString, and the
 * other from ColorValues.getString under a seven-character name rebuilt by decrypt; getKey
 * rebuilds entries 7 through 13.
 */
package app.media;

import org.json.JSONObject;

public final class StringLookupReader implements ConditionParser {
	private static short[] encryptedStrings = {6414, 6426, 6452, 6427, 6410, 6431, 6403, 8173, 8185, 8151, 8184, 8169, 8188, 8160, };
	public StringLookupReader() {
	}
	private static String decrypt(int pos, int len, int xor) {
		char[] ar = new char[len - pos];
		for (int i = 0; i < len - pos; ++i) {
			ar[i] = (char) (encryptedStrings[pos + i] ^ xor);
		}
		return new String(ar);
	}
	@Override
	public RuleCondition parse(final JSONObject jsonObject) {
		final String key = AndroidUtils.getJsonString(jsonObject);
		// This reads through ColorValues.getString rather than org.json, so this line throws no
		// JSONException.
		final String value = ColorValues.getString(decrypt(0, 7, 6507), jsonObject);
		return new StringPairMatcher(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(7, 14, 8072);
	}

	public StringLookupReader(int i) {
	}
}
