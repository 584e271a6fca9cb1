/*
 * Turns a JSON rule object into an IntTruthyCondition. It takes one string from
 * AndroidUtils.getJsonString and another from ColorValues.getString under a name that decrypt
 * rebuilds, while getKey returns a second rebuilt name.
 */
package app.media;

import org.json.JSONObject;

public final class IntTruthyReader implements ConditionParser {
	private static short[] encryptedStrings = {4531, 4512, 4529, 4491, 4516, 4533, 4512, 4540, 659, 640, 657, 683, 644, 661, 640, 668, };
	public IntTruthyReader() {
	}
	/**
	 * Entries pos to len minus one are XORed with xor, so (8, 16, 756) produces an eight-character
	 * key.
	 */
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
		final String value = ColorValues.getString(decrypt(0, 8, 4564), jsonObject);
		return new IntTruthyCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(8, 16, 756);
	}

	public IntTruthyReader(int i) {
	}
}
