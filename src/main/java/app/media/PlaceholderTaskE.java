/*
 * Always fails when invoked: invoke passes a message decoded from ENCODED to Failures.raise. The
 * trailing throw null keeps invoke from returning normally, and would raise NullPointerException
 * if raise ever returned.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskE extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskE INSTANCE;

    static {
        // Its only use is the range 0-17 read in invoke.
        ENCODED = new short[]{20292, 20327, 20331, 20329, 20324, 20297, 20349, 20348, 20327, 20334, 20321, 20324, 20324, 20316, 20346, 20333, 20333};
        INSTANCE = new PlaceholderTaskE();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskE() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 17, 20232));
        throw null;
    }
}
