/*
 * Always fails when invoked: invoke passes a message decoded from ENCODED to Failures.raise. The
 * throw null after it rules out a normal return and raises NullPointerException if raise returns.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskS extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskS INSTANCE;

    static {
        // Its only use is the range 0-16 read in invoke.
        ENCODED = new short[]{25203, 25168, 25180, 25182, 25171, 25195, 25178, 25159, 25163, 25195, 25168, 25168, 25171, 25181, 25182, 25165};
        INSTANCE = new PlaceholderTaskS();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskS() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 16, 25151));
        throw null;
    }
}
