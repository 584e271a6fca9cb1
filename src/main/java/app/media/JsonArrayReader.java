/*
 * Reads a rule whose array field lists nested rule objects. It converts each element with
 * ConditionRegistry.create and keeps the array's order, then requires more than one child before
 * returning an ArrayCondition over the list.
 */
package app.media;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayReader implements ConditionParser {
	private static short[] encryptedStrings = { 9666,9695,6090,6103,6111,6090,6092,6107,6090,6091,6031,6045,6031,6080,6109,6031,6082,6080,6109,6090,6031,6109,6106,6083,6090,6108,6031,6086,6081,6031,6086,6081,6111,6106,6107,1720,1701, };
	public JsonArrayReader() {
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
		SharedChecks.checkArgs(jsonObject, 0);
		// getJSONArray throws JSONException if the field is missing or holds a non-array value.
		final JSONArray jsonArray = jsonObject.getJSONArray(decrypt(0, 2, 9645));
		final int len = jsonArray.length();
		final RuleCondition[] children = new RuleCondition[len];
		for (int i = 0; i < len; ++i)
			children[i] = ConditionRegistry.create(ArrayUtil.getItem(jsonArray, i));
		final List<RuleCondition> list = ArrayUtils.asList(children);
		// A single-element or empty array fails here, because ArrayCondition is only built from
		// two or more children.
		BoolHolder.checkArgument(list.size() > 1, decrypt(2, 35, 6063));
		return new ArrayCondition(list);
	}

	@Override
	public String getKey() {
		return decrypt(35, 37, 1751);
	}

	public JsonArrayReader(int i) {
	}
}
