/*
 * A stateless no-argument supplier that returns the same fixed string on every invoke, built from
 * the static table each time. INSTANCE is the shared instance used by callers.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StringSupplier extends Lambda implements Function0 {
    private static short[] encoded = {17890, 17873, 17862, 17856, 17885, 17879, 17877, 17880, 17895, 17879, 17862, 17883,
            17880, 17880};
    public static final StringSupplier INSTANCE = new StringSupplier();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public StringSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        // A new String object is built on each call, so compare results with equals rather than by
        // identity.
        return decode(0, 14, 17844);
    }
}
