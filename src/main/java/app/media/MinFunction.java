/*
 * Singleton two-argument function reference that turns both arguments into ints with
 * StringBuilders.toInt and returns the smaller one as a boxed Integer. Its metadata names
 * ComparableValue as the declaring class.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Declared before INSTANCE so the array is already assigned when the static initializer runs
     * the constructor, which decodes from it.
     */
    private static short[] encodedChars = new short[]{8392, 8396, 8395, 8333, 8428, 8428, 8332, 8428, 9965, 9961, 9966};
    public static final MinFunction INSTANCE = new MinFunction();

    public MinFunction() {
        Class type = ComparableValue.class;
        String signature = decode(0, 8, 8357);

        String name = decode(8, 11, 9856);

        super(2, type, name, signature, 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If the arguments convert to 3 and 7, the result is Integer 3, and equal values return
        // that value.
        return Integer.valueOf(Math.min(StringBuilders.toInt(obj), StringBuilders.toInt(obj2)));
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
