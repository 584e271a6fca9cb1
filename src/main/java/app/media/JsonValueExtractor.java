/*
 * Converts one input according to the mode fixed in the constructor. The modes read a nested
 * object or array under a fixed key from a JSONObject, parse the string value of a child protocol
 * node as JSON, or wrap the input's string form in a one-element JSONArray. Any throwable raised
 * while converting, checked ones such as JSONException included, leaves convert with its original
 * type.
 */
package app.media;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonValueExtractor implements Converter {
    /**
     * Selects the branch in convert: 0, 1 and 2 have their own cases, and every other value takes
     * the default.
     */
    public final int type;

    public JsonValueExtractor(int type) {
        this.type = type;
    }

    @Override // X.Converter
    public final Object convert(Object obj) {
        try {
            Object obj2;
            switch (this.type) {
                case 0:
                    JSONObject jSONObject = (JSONObject) obj;
                    // Both has and isNull are checked, so a missing key and an explicit JSON null
                    // both give ArgLongWriter.nullValue(). A present value that is not an object
                    // still makes getJSONObject throw.
                    if (jSONObject != null && jSONObject.has(decodeString(0, 4, 3703)) && !jSONObject.isNull(decodeString(0, 4, 3703))) {
                        obj2 = jSONObject.getJSONObject(decodeString(0, 4, 3703));
                        return obj2;
                    }
                    obj2 = ArgLongWriter.nullValue();
                    return obj2;
                case 1:
                    // A null input, and a node with neither child name, both throw
                    // EmptyChainedFailure. The second name is tried only when the first is absent.
                    if (obj == null) {
                        throw new EmptyChainedFailure();
                    }
                    ProtocolNode rl = ((RlSource) obj).getRl();
                    ProtocolNode child = rl.child(decodeString(4, 10, 3287));
                    if (child == null) {
                        child = rl.child(decodeString(10, 16, 6793));
                        if (child == null) {
                            throw new EmptyChainedFailure();
                        }
                    }
                    String stringValue2 = child.stringValue();
                    // A null or empty string yields the null value instead of being parsed.
                    if (stringValue2 == null || stringValue2.length() == 0) {
                        obj2 = ArgLongWriter.nullValue();
                        return obj2;
                    }
                    obj2 = ArgLongWriter.parseJsonValue(stringValue2);
                    return obj2;
                case 2:
                    JSONObject jSONObject2 = (JSONObject) obj;
                    if (jSONObject2 != null && jSONObject2.has(decodeString(16, 22, 827)) && !jSONObject2.isNull(decodeString(16, 22, 827))) {
                        JSONArray jSONArray = jSONObject2.getJSONArray(decodeString(16, 22, 827));
                        return jSONArray;
                    }
                    // A missing or null array key yields a new array from Exceptions.newJsonArray
                    // instead of null.
                    obj2 = Exceptions.newJsonArray();
                    return obj2;
                default:
                    // String.valueOf turns a null input into the text "null", so this array always
                    // holds one element.
                    JSONArray put = Exceptions.newJsonArray().put(String.valueOf(obj));
                    SharedChecks.checkNotNull(put);
                    obj2 = put;
                    return obj2;
            }
        } catch (Throwable thrown) {
            // Every throwable goes through rethrowUnchecked, whose unchecked generic cast keeps
            // the original exception object and type.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static short[] encodedChars = {3603, 3606, 3587, 3606, 3237, 3250, 3236, 3234, 3259, 3235, 6908, 6905, 6893, 6888, 6909, 6892, 862, 841, 841, 852, 841, 840};

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }
}
