/*
 * Always fails when invoked: invoke decodes a message from ENCODED and passes it to
 * Failures.raise. The following throw null guarantees no normal return, giving
 * NullPointerException should raise ever come back.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskH extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskH INSTANCE;

    static {
        // Its only use is the range 0-17 read in invoke.
        ENCODED = new short[]{16472, 16507, 16503, 16501, 16504, 16466, 16507, 16503, 16481, 16487, 16473, 16501, 16506, 16501, 16499, 16497, 16486};
        INSTANCE = new PlaceholderTaskH();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskH() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 17, 16404));
        throw null;
    }
}
