/*
 * Builds an IntNonPositiveCondition from a string and an integer. The string comes from
 * AndroidUtils.getJsonString, and the integer from JSONObject.getInt under a twenty-two-character
 * name that decrypt rebuilds from entries 0 through 21.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringIntNonPositiveReader implements ConditionParser {
	private static short[] encryptedStrings = {4511, 4484, 4508, 4500, 4483, 4504, 4498, 4496, 4509, 4541, 4500, 4482, 4482, 4517, 4505, 4496, 4511, 4532, 4480, 4484, 4496, 4509, 1350, 1373, 1349, 1357, 1370, 1345, 1355, 1353, 1348, 1380, 1357, 1371, 1371, 1404, 1344, 1353, 1350, 1389, 1369, 1373, 1353, 1348, };
	public StringIntNonPositiveReader() {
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
		final String key = AndroidUtils.getJsonString(jsonObject);
		// An absent or non-numeric field makes getInt throw JSONException, and parse declares that
		// exception for its caller.
		final Integer value = jsonObject.getInt(decrypt(0, 22, 4593));
		return new IntNonPositiveCondition(key, value);
	}

	@Override
	public String getKey() {
		// Entries 22 through 43 give the twenty-two characters of the key.
		return decrypt(22, 44, 1320);
	}

	public StringIntNonPositiveReader(int i) {
	}
}
