/*
 * Routes a string key and a float value into one of two fields of an EditFields instance, scale or
 * alpha, and ignores any other key. The key's hash code is tested first, so the string comparison
 * runs only when the hash matches one of the two expected values.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatPropertySetter extends Lambda implements Function2 {
    public final EditFields this$0;

    @Override
    public Object invoke(Object o, Object o2) {
        String key = (String) o;
        Float value = (Float) o2;
        SharedChecks.checkNotNullPair(key, value);
        // Each branch still checks equals after its hash match, so an unrelated key with a
        // colliding hash leaves both fields unchanged.
        int hashCode = key.hashCode();
        if (hashCode != -1869180586) {
            if (hashCode == 1140019018 && key.equals(decode(0, 17, 20295))) {
                this.this$0.scale = value;
            }
        } else if (key.equals(decode(17, 39, 23679))) {
            this.this$0.alpha = value;
        }
        return kotlin.Unit.INSTANCE;
    }

    private static short[] encoded = {20273, 20270, 20259, 20258, 20264, 20248, 20258, 20270, 20276, 20248, 20267, 20262, 20275, 20258, 20265, 20260, 20286, 23561, 23574, 23579, 23578, 23568, 23584, 23578, 23569, 23580, 23568, 23579, 23574, 23569, 23576, 23584, 23571, 23582, 23563, 23578, 23569, 23580, 23558};

    /**
     * Each call site passes its own slice of encoded and its own lookup value, one for each
     * expected key.
     */
    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }

    public FloatPropertySetter(EditFields editFields) {
        super(2);
        this.this$0 = editFields;
    }
}
