/*
 * Maps a JSON rule object onto an IntNotFlagCondition. The first argument comes from
 * AndroidUtils.getJsonString, and the second from ColorValues.getString using a name rebuilt from
 * table entries 0 through 6; getKey rebuilds entries 7 through 13.
 */
package app.media;

import org.json.JSONObject;

public final class IntNotFlagReader implements ConditionParser {
	private static short[] encryptedStrings = {2048, 2072, 2099, 2076, 2061, 2072, 2052, 8643, 8667, 8688, 8671, 8654, 8667, 8647, };
	public IntNotFlagReader() {
	}
	/**
	 * Each character is one table entry XORed with xor, and the result is len minus pos characters
	 * long.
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
		final String value = ColorValues.getString(decrypt(0, 7, 2156), jsonObject);
		return new IntNotFlagCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(7, 14, 8623);
	}

	public IntNotFlagReader(int i) {
	}
}
