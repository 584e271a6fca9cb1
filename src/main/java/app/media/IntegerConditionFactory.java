package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Condition factory that pairs a field path with an expected integer value.
 */
public final class IntegerConditionFactory implements ConditionFactory {

    private static short[] encoded = {4267, 4272, 4264, 4256, 4279, 4268, 4262, 4260, 4265, 4224, 4276, 4272, 4260, 4265,
            4278, 3660, 3671, 3663, 3655, 3664, 3659, 3649, 3651, 3662, 3687, 3667, 3671, 3651, 3662, 3665};

    /** Decodes the table entries in [start, end), each XORed with the key. */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntegerConditionFactory() {}

    /**
     * Creates an ObjectPairMatcher from the JSON node.
     *
     * @param node The JSON node holding the field path and the expected integer
     * @return A new ObjectPairMatcher instance
     * @throws JSONException if the JSON structure is invalid
     */
    @Override
    public Condition create(JSONObject node) throws JSONException {
        String fieldPath = AndroidUtils.getJsonString(node);
        // getInt throws JSONException when the key is missing or its value is not numeric. A
        // number is narrowed with intValue, so 3.9 becomes 3.
        Integer expectedValue = node.getInt(decode(0, 15, 4293));
        // The int is boxed to an Integer, so the matcher receives an Integer as the expected value
        // paired with the field path.
        return new ObjectPairMatcher(fieldPath, expectedValue);
    }

    @Override
    public String getKey() {
        return decode(15, 30, 3618);
    }

    /**
     * The argument is ignored, and this constructor behaves like the no-argument one.
     */
    public IntegerConditionFactory(int ignored) {}
}
