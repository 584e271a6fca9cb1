/*
 * Always fails when invoked: invoke decodes a message from ENCODED and hands it to Failures.raise.
 * If raise ever returned, the throw null after it would raise NullPointerException instead, so
 * invoke never produces a value.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderTaskF extends Lambda implements Function0 {

    private static short[] ENCODED;
    public static final PlaceholderTaskF INSTANCE;

    static {
        // Its only use is the range 0-21 read in invoke.
        ENCODED = new short[]{23165, 23134, 23122, 23120, 23133, 23154, 23133, 23128, 23105, 23123, 23134, 23120, 23107, 23125, 23164, 23120, 23135, 23120, 23126, 23124, 23107};
        INSTANCE = new PlaceholderTaskF();
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PlaceholderTaskF() {
        super(0);
    }

    @Override
    public Object invoke() {
        Failures.raise(decode(0, 21, 23089));
        throw null;
    }
}
