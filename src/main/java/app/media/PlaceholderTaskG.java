/*
 * Always fails when invoked: invoke passes a message decoded from ENCODED to Failures.raise. The
 * throw null after it means invoke cannot return normally, ending in NullPointerException if raise
 * returns.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskG extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskG INSTANCE;

    static {
        // Its only use is the range 0-12 read in invoke.
        ENCODED = new short[]{19964, 19935, 19923, 19921, 19932, 19956, 19925, 19934, 19907, 19929, 19908, 19913};
        INSTANCE = new PlaceholderTaskG();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskG() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 12, 19888));
        throw null;
    }
}
