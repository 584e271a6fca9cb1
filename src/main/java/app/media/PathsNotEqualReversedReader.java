/*
 * Builds a PathsNotEqualReversedCondition from a JSON rule object. It combines a string from
 * AndroidUtils.getJsonString with one read by ColorValues.getString under a twelve-character name;
 * getKey rebuilds a second twelve-character name from the rest of the table.
 */
package app.media;

import org.json.JSONObject;

public final class PathsNotEqualReversedReader implements ConditionParser {
	private static short[] encryptedStrings = {2358, 2365, 2345, 2311, 2361, 2358, 2337, 2311, 2344, 2361, 2348, 2352, 8525, 8518, 8530, 8572, 8514, 8525, 8538, 8572, 8531, 8514, 8535, 8523, };
	public PathsNotEqualReversedReader() {
	}
	/**
	 * decrypt(12, 24, 8483) XORs entries 12 through 23 with 8483, giving the twelve characters of
	 * the key.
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
		final String value = ColorValues.getString(decrypt(0, 12, 2392), jsonObject);
		return new PathsNotEqualReversedCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(12, 24, 8483);
	}

	public PathsNotEqualReversedReader(int i) {
	}
}
