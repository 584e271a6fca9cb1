/*
 * Callback whose invoke always throws an IllegalStateException with a decoded message. invoke
 * never reads the stored host, lazy value or provider.
 */
package app.media;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnsupportedPaginationAction extends Lambda implements Function0 {
    public final PaginationProvider paginationServiceProvider;
    public final Lazy primaryExecution;
    public final PaginationHost host;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            17357, 17404, 17402, 17396, 17395, 17404, 17385, 17396, 17394, 17395,
            17341, 17390, 17400, 17391, 17387, 17396, 17406, 17400, 17341, 17396,
            17390, 17341, 17391, 17400, 17388, 17384, 17396, 17391, 17400, 17401,
            17341, 17403, 17394, 17391, 17341, 17389, 17404, 17402, 17396, 17395,
            17404, 17385, 17396, 17395, 17402};

    public UnsupportedPaginationAction(PaginationHost host, Lazy lazyValue) {
        super(0);
        // The provider is always null, because the constructor takes no parameter for it.
        this.paginationServiceProvider = null;
        this.primaryExecution = lazyValue;
        this.host = host;
    }

    @Override
    public Object invoke() {
        // There is no success path, and the lazy value is never evaluated here.
        IllegalStateException exception = SharedHelpers.illegalState(decodeChars(0, 45, (short)17309));
        throw exception;
    }
}
