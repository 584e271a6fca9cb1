/*
 * Builds an IntFlagCondition from a JSON rule object. It pairs a string read through
 * AndroidUtils.getJsonString with a string that ColorValues.getString fetches under a field name
 * rebuilt by decrypt, and getKey rebuilds this parser's key from the same table.
 */
package app.media;

import org.json.JSONObject;

public final class IntFlagReader implements ConditionParser {
	private static short[] encryptedStrings = {5811, 5803, 5818, 5760, 5807, 5822, 5803, 5815, 1119, 1095, 1110, 1132, 1091, 1106, 1095, 1115, };
	public IntFlagReader() {
	}
	/**
	 * The len argument is an exclusive end index, so decrypt(8, 16, k) XORs table entries 8
	 * through 15 with k and returns eight characters.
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
		final String value = ColorValues.getString(decrypt(0, 8, 5855), jsonObject);
		return new IntFlagCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(8, 16, 1075);
	}

	public IntFlagReader(int i) {
	}
}
