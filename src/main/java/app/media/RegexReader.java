/*
 * Turns a JSON rule object into a RegexCondition. Its first argument comes from
 * AndroidUtils.getJsonString, and its second from ColorValues.getString under an eleven-character
 * field name rebuilt by decrypt; getKey rebuilds the key the same way.
 */
package app.media;

import org.json.JSONObject;

public final class RegexReader implements ConditionParser {
	private static short[] encryptedStrings = {6737, 6726, 6724, 6726, 6747, 6780, 6734, 6722, 6743, 6720, 6731, 7894, 7873, 7875, 7873, 7900, 7931, 7881, 7877, 7888, 7879, 7884, };
	public RegexReader() {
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
		// The string read here is handed to RegexCondition unchanged; this parser does no checking
		// of it.
		final String value = ColorValues.getString(decrypt(0, 11, 6691), jsonObject);
		return new RegexCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(11, 22, 7844);
	}

	public RegexReader(int i) {
	}
}
