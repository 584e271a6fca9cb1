/*
 * Always fails when invoked: invoke builds a message from ENCODED and passes it to Failures.raise.
 * Should raise return, the throw null after it raises NullPointerException, so callers never
 * receive a result from this task.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskI extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskI INSTANCE;

    static {
        // Its only use is the range 0-23 read in invoke.
        ENCODED = new short[]{24858, 24889, 24885, 24887, 24890, 24848, 24889, 24888, 24866, 24848, 24887, 24891, 24895, 24890, 24879, 24836, 24883, 24869, 24889, 24890, 24864, 24883, 24868};
        INSTANCE = new PlaceholderTaskI();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskI() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 23, 24918));
        throw null;
    }
}
