/*
 * Builds an ObjectPairMatcher from a JSON condition node. The field path comes from
 * AndroidUtils.getJsonString and the expected value from a boolean entry. The name of that entry
 * is rebuilt from the encoded table on each call, and so is the registry key that getKey returns.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Factory for boolean equality conditions with path resolution.
 */
public final class BooleanConditionFactory implements ConditionFactory {

    private static short[] encoded = {4455, 4458, 4458, 4457, 4448, 4452, 4459, 4416, 4468, 4464, 4452, 4457, 4470, 4670,
            4659, 4659, 4656, 4665, 4669, 4658, 4633, 4653, 4649, 4669, 4656, 4655};

    /** Decodes the table entries in [start, end), each XORed with the key. */
    private static String decode(int start, int end, int key) {
        // The result is always end minus start characters long, so create's range [0, 13) yields a
        // 13-character JSON key and getKey's range [13, 26) yields another 13.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public BooleanConditionFactory() {}

    @Override
    public Condition create(JSONObject node) throws JSONException {
        String fieldPath = AndroidUtils.getJsonString(node);
        // node.getBoolean throws JSONException when the entry is missing or cannot be read as a
        // boolean, so a malformed node fails here and no matcher is built.
        Boolean expectedValue = node.getBoolean(decode(0, 13, 4357));
        return new ObjectPairMatcher(fieldPath, expectedValue);
    }

    @Override
    public String getKey() {
        return decode(13, 26, 4700);
    }

    public BooleanConditionFactory(int ignored) {}
}
