/*
 * Turns a JSON rule object into a PathsEqualCondition. It pairs a string from
 * AndroidUtils.getJsonString with a string that ColorValues.getString reads under an
 * eleven-character name rebuilt by decrypt; getKey rebuilds the key from entries 11 through 21.
 */
package app.media;

import org.json.JSONObject;

public final class PathsEqualReader implements ConditionParser {
	private static short[] encryptedStrings = {3574, 3554, 3532, 3570, 3581, 3562, 3532, 3555, 3570, 3559, 3579, 1191, 1203, 1181, 1187, 1196, 1211, 1181, 1202, 1187, 1206, 1194, };
	public PathsEqualReader() {
	}
	/**
	 * The end index is exclusive, so (0, 11) covers entries 0 through 10 and yields eleven
	 * characters.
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
		final String value = ColorValues.getString(decrypt(0, 11, 3475), jsonObject);
		return new PathsEqualCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(11, 22, 1218);
	}

	public PathsEqualReader(int i) {
	}
}
