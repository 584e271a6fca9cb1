/*
 * Parses a rule whose array field holds nested rule objects. Each element becomes a RuleCondition
 * through ConditionRegistry.create, in array order, and the resulting list must have more than one
 * entry before it is wrapped in a ListCondition. getKey returns the name this parser answers to.
 */
package app.media;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayListReader implements ConditionParser {
	private static short[] encryptedStrings = {8393, 8390, 8396, 4468, 4457, 4449, 4468, 4466, 4453, 4468, 4469, 4401, 4387, 4401, 4478, 4451, 4401, 4476, 4478, 4451, 4468, 4401, 4451, 4452, 4477, 4468, 4450, 4401, 4472, 4479, 4401, 4472, 4479, 4449, 4452, 4453, 6044, 6035, 6041, };
	public JsonArrayListReader() {
	}
	private static String decrypt(int pos, int len, int xor) {
		char[] ar = new char[len - pos];
		for (int i = 0; i < len - pos; ++i) {
			ar[i] = (char) (encryptedStrings[pos + i] ^ xor);
		}
		return new String(ar);
	}

	@Override
	public RuleCondition parse(JSONObject jsonObject) throws JSONException {
		SharedChecks.checkArgs(jsonObject, 0);
		// JSONObject.getJSONArray throws JSONException when the field is absent or is not an
		// array.
		final JSONArray jsonArray = jsonObject.getJSONArray(decrypt(0, 3, 8360));
		final int len = jsonArray.length();
		final RuleCondition[] children = new RuleCondition[len];
		for (int i = 0; i < len; ++i)
			children[i] = ConditionRegistry.create(ArrayUtil.getItem(jsonArray, i));
		final List<RuleCondition> list = ArrayUtils.asList(children);
		// The list needs at least two children, so an empty or one-element array fails this check.
		// The message passed with the failure is rebuilt from table entries 3 through 35.
		BoolHolder.checkArgument(list.size() > 1, decrypt(3, 36, 4369));
		return new ListCondition(list);
	}

	@Override
	public String getKey() {
		return decrypt(36, 39, 6141);
	}

	public JsonArrayListReader(int i) {
	}
}
