/*
 * Always fails when invoked: invoke passes a message decoded from ENCODED to Failures.raise. The
 * throw null after it ensures no normal return, raising NullPointerException in the case that
 * raise itself returns.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskL extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskL INSTANCE;

    static {
        // Its only use is the range 0-19 read in invoke.
        ENCODED = new short[]{17510, 17477, 17481, 17483, 17478, 17506, 17483, 17498, 17502, 17475, 17481, 17516, 17487, 17487, 17486, 17480, 17483, 17481, 17473};
        INSTANCE = new PlaceholderTaskL();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskL() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 19, 17450));
        throw null;
    }
}
