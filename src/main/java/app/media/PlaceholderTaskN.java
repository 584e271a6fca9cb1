/*
 * Always fails when invoked: invoke hands a message built from ENCODED to Failures.raise. The
 * trailing throw null means invoke never returns normally; a NullPointerException results should
 * raise ever return.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskN extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskN INSTANCE;

    static {
        // Its only use is the range 0-20 read in invoke.
        ENCODED = new short[]{22767, 22732, 22720, 22722, 22735, 22767, 22722, 22746, 22732, 22742, 22743, 22759, 22730, 22737, 22726, 22720, 22743, 22730, 22732, 22733};
        INSTANCE = new PlaceholderTaskN();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskN() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 20, 22691));
        throw null;
    }
}
