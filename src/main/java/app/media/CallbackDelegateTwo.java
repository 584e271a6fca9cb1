/*
 * A one-argument callback that hands its argument to the CallbackHost's current callback through
 * ExceptionFactory2.invokeCallback. The host field is looked up on every invoke, so the order
 * needed is: build this object, assign the host's callback, then invoke.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class CallbackDelegateTwo extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {19961, 19960, 19906, 19961, 19939, 19957, 19966, 19923, 19936, 19955, 19960, 19938};
    public final CallbackHost this$0;

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public CallbackDelegateTwo(CallbackHost callbackHost) {
        super(1);
        this.this$0 = callbackHost;
    }

    @Override
    public Object invoke(Object obj) {
        CallbackHost callbackHost = this.this$0;
        ErrorCallback2 callback = callbackHost.callback;
        if (callback != null) {
            return ExceptionFactory2.invokeCallback(obj, callback);
        }
        // Reached only when the host's callback is still null; the throw null below guarantees the
        // method never falls through even if the check call returns.
        SharedChecks.throwUninitializedProperty(decode(0, 12, 19862));
        throw null;
    }
}
