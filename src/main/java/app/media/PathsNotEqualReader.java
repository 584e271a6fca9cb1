/*
 * Creates a PathsNotEqualCondition from a JSON rule object. Both arguments are strings: one comes
 * from AndroidUtils.getJsonString, and the other from ColorValues.getString under a field name
 * that decrypt rebuilds from table entries 0 through 7.
 */
package app.media;

import org.json.JSONObject;

public final class PathsNotEqualReader implements ConditionParser {
	private static short[] encryptedStrings = {241, 250, 238, 192, 239, 254, 235, 247, 131, 136, 156, 178, 157, 140, 153, 133, };
	public PathsNotEqualReader() {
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
		// The value is read through ColorValues.getString, not org.json's getString, so this line
		// throws no JSONException and parse declares none.
		final String value = ColorValues.getString(decrypt(0, 8, 159), jsonObject);
		return new PathsNotEqualCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(8, 16, 237);
	}

	public PathsNotEqualReader(int i) {
	}
}
