/*
 * Produces an IntIsZeroCondition from a JSON rule object. Its first argument comes from
 * AndroidUtils.getJsonString, and its second from ColorValues.getString under a field name that
 * decrypt assembles from the table; getKey assembles the parser's key the same way.
 */
package app.media;

import org.json.JSONObject;

public final class IntIsZeroReader implements ConditionParser {
	private static short[] encryptedStrings = {2224, 2211, 2184, 2215, 2230, 2211, 2239, 5674, 5689, 5650, 5693, 5676, 5689, 5669, };
	public IntIsZeroReader() {
	}
	/**
	 * The slice runs from pos up to but not including len, so (0, 7) yields seven characters.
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
		final String value = ColorValues.getString(decrypt(0, 7, 2263), jsonObject);
		return new IntIsZeroCondition(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(7, 14, 5709);
	}

	public IntIsZeroReader(int i) {
	}
}
