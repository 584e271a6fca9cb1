/*
 * Always fails when invoked: invoke decodes a message from ENCODED and hands it to Failures.raise.
 * Because throw null follows, invoke cannot return normally, ending in NullPointerException if
 * raise returns.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskT extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskT INSTANCE;

    static {
        // Its only use is the range 0-15 read in invoke.
        ENCODED = new short[]{20249, 20282, 20278, 20276, 20281, 20224, 20263, 20284, 20253, 20276, 20283, 20273, 20281, 20272, 20263};
        INSTANCE = new PlaceholderTaskT();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskT() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 15, 20309));
        throw null;
    }
}
