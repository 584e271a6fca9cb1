/*
 * Always fails when invoked: invoke decodes a message from ENCODED and passes it to
 * Failures.raise. A throw null follows, so invoke cannot return normally and ends in
 * NullPointerException if raise returns.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskM extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskM INSTANCE;

    static {
        // Its only use is the range 0-17 read in invoke.
        ENCODED = new short[]{24174, 24141, 24129, 24131, 24142, 24171, 24140, 24146, 24151, 24150, 24175, 24131, 24140, 24131, 24133, 24135, 24144};
        INSTANCE = new PlaceholderTaskM();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskM() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 17, 24098));
        throw null;
    }
}
