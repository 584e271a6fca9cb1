/*
 * Always fails when invoked: invoke hands a message decoded from ENCODED to Failures.raise. The
 * throw null after it prevents a normal return and yields NullPointerException should raise
 * return.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskV extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskV INSTANCE;

    static {
        // Its only use is the range 0-15 read in invoke.
        ENCODED = new short[]{26623, 26588, 26576, 26578, 26591, 26596, 26586, 26589, 26583, 26588, 26564, 26618, 26589, 26581, 26588};
        INSTANCE = new PlaceholderTaskV();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskV() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 15, 26547));
        throw null;
    }
}
