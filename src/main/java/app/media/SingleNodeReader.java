/*
 * Parses a rule that wraps exactly one nested rule object. The object is read by Errors.getObject
 * under a rebuilt field name and parsed through ConditionRegistry, and the result is wrapped in a
 * SingleCondition.
 */
package app.media;

import org.json.JSONObject;

public final class SingleNodeReader implements ConditionParser {
	private static short[] encryptedStrings = {752, 753, 746, 2290, 2291, 2280, };
	public SingleNodeReader() {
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
		SharedChecks.checkArgs(jsonObject, 0);
		final RuleCondition condition = ConditionRegistry.create(Errors.getObject(decrypt(0, 3, 670), jsonObject));
		// A null from the registry means the nested rule could not be turned into a condition, so
		// parse throws instead of wrapping null.
		if (condition == null) throw ExceptionFactory2.create();
		return new SingleCondition(condition);
	}

	@Override
	public String getKey() {
		return decrypt(3, 6, 2204);
	}

	public SingleNodeReader(int i) {
	}
}
