/*
 * Singleton two-argument function reference that turns both arguments into ints with
 * StringBuilders.toInt and returns the larger one as a boxed Integer. Its metadata names
 * ComparableValue as the declaring class.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MaxFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Declared before INSTANCE because static initializers run in textual order. The constructor's
     * decode calls need this array to be assigned already.
     */
    private static short[] encodedChars = new short[]{2693, 2697, 2704, 2752, 2721, 2721, 2753, 2721, 6326, 6330, 6307};
    public static final MaxFunction INSTANCE = new MaxFunction();

    public MaxFunction() {
        Class type = ComparableValue.class;
        String signature = decode(0, 8, 2792);

        String name = decode(8, 11, 6363);

        super(2, type, name, signature, 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If the arguments convert to 3 and 7, the result is Integer 7, and equal values return
        // that value.
        return Integer.valueOf(Math.max(StringBuilders.toInt(obj), StringBuilders.toInt(obj2)));
    }

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
