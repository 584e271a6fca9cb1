/*
 * Handles a button click on an ExitTarget by either closing everything or going back, chosen by a
 * flag fixed at construction. The back path requires the target's listener to be set. With a null
 * listener it calls SharedChecks.fail with a decoded message instead of going back.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExitButtonHandler extends Lambda implements Function1 {
    private static short[] ENCODED = {18150, 18151, 18154, 18167, 18133, 18154, 18150, 18164, 18126, 18156, 18151, 18150,
            18159};
    /**
     * When true, every click closes all. When false, every click attempts a back navigation.
     */
    public final boolean isExitButton;
    public final ExitTarget target;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public ExitButtonHandler(ExitTarget target, boolean isExitButton) {
        super(1);
        this.isExitButton = isExitButton;
        this.target = target;
    }

    @Override
    public Object invoke(Object viewObj) {
        boolean isExit = this.isExitButton;
        ExitTarget host = this.target;
        if (isExit) {
            ((CacheBase) host).closeAll();
        } else {
            if (host.listener == null) {
                SharedChecks.fail(decode(0, 13, 18051));
                // SharedChecks.fail is expected not to return. If it did, throwing null raises a
                // NullPointerException, so goBack is never reached while the listener is null.
                throw null;
            }
            ((CacheBase) host).goBack();
        }
        return kotlin.Unit.INSTANCE;
    }
}
