/*
 * Always fails when invoked: invoke decodes a message from ENCODED and gives it to Failures.raise.
 * If raise returned, the trailing throw null would raise NullPointerException, so invoke never
 * completes with a value.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskK extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskK INSTANCE;

    static {
        // Its only use is the range 0-20 read in invoke.
        ENCODED = new short[]{20305, 20338, 20350, 20348, 20337, 20314, 20335, 20348, 20333, 20341, 20340, 20350, 20334, 20318, 20338, 20339, 20329, 20344, 20325, 20329};
        INSTANCE = new PlaceholderTaskK();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskK() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 20, 20253));
        throw null;
    }
}
