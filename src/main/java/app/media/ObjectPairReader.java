/*
 * Produces an ObjectPairMatcher from two untyped values. It takes one from
 * AndroidUtils.getJsonValue and the other from JSONObject.get under a two-character name rebuilt
 * by decrypt.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectPairReader implements ConditionParser {
	private static short[] encryptedStrings = {4076, 4088, 7910, 7922, };
	public ObjectPairReader() {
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
		final Object key = AndroidUtils.getJsonValue(jsonObject);
		// get keeps the stored JSON type, so the matcher receives whatever type is stored, whether
		// a number, string or nested object.
		final Object value = jsonObject.get(decrypt(0, 2, 3977));
		return new ObjectPairMatcher(key, value);
	}

	@Override
	public String getKey() {
		return decrypt(2, 4, 7811);
	}

	public ObjectPairReader(int i) {
	}
}
