/*
 * Always fails when invoked: invoke passes a message decoded from ENCODED to Failures.raise. The
 * trailing throw null keeps invoke from ever returning a value; if raise returned, a
 * NullPointerException would be thrown instead.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskU extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskU INSTANCE;

    static {
        // Its only use is the range 0-22 read in invoke.
        ENCODED = new short[]{16565, 16534, 16538, 16536, 16533, 16559, 16528, 16540, 16526, 16570, 16534, 16535, 16543, 16528, 16542, 16524, 16523, 16536, 16525, 16528, 16534, 16535};
        INSTANCE = new PlaceholderTaskU();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskU() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 22, 16633));
        throw null;
    }
}
