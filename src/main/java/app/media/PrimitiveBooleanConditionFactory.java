/*
 * Builds a KeyBooleanCondition from a JSON node, taking the path from AndroidUtils.getJsonString
 * and the expected flag from a boolean entry. Both that entry's name and the registry key that
 * getKey returns are rebuilt from the encoded table. The table is split into a 9-entry slice for
 * each string.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrimitiveBooleanConditionFactory implements ConditionFactory {

    private static short[] encoded = {4699, 4673, 4706, 4672, 4695, 4673, 4695, 4700, 4678, 6319, 6325, 6294, 6324, 6307,
            6325, 6307, 6312, 6322};

    /** Decodes the table entries in [start, end), each XORed with the key. */
    private static String decode(int start, int end, int key) {
        // The slice [0, 9) supplies the JSON key read in create, and the slice [9, 18) supplies
        // the key returned by getKey.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public PrimitiveBooleanConditionFactory() {}

    @Override
    public Condition create(JSONObject rootNode) throws JSONException {
        String path = AndroidUtils.getJsonString(rootNode);
        // getBoolean returns a primitive, so a null expected value cannot reach the condition. A
        // missing or unreadable entry throws JSONException instead.
        boolean isTrue = rootNode.getBoolean(decode(0, 9, 4658));
        return new KeyBooleanCondition(path, isTrue);
    }

    @Override
    public String getKey() {
        return decode(9, 18, 6342);
    }

    public PrimitiveBooleanConditionFactory(int ignored) {}
}
