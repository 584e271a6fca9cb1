/*
 * Always fails when invoked: invoke hands a message decoded from ENCODED to Failures.raise. The
 * throw null after it keeps invoke from returning normally, producing NullPointerException if
 * raise ever returns.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskJ extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskJ INSTANCE;

    static {
        // Its only use is the range 0-15 read in invoke.
        ENCODED = new short[]{19636, 19607, 19611, 19609, 19604, 19646, 19607, 19606, 19596, 19636, 19607, 19609, 19612, 19613, 19594};
        INSTANCE = new PlaceholderTaskJ();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskJ() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 15, 19704));
        throw null;
    }
}
