/*
 * Runs one deferred action chosen by an integer kind, so a single Runnable type can be handed to
 * an executor for different payloads. When kind is 0, the payload is unwrapped as a TaskWrapper
 * and its task is executed, with any exception logged instead of propagated. Any other kind treats
 * the payload as a BillingHandler and reports a fixed result both to its connection and to the
 * handler.
 */
package garteto.cache;

import android.util.Log;

import garteto.W3.BillingClientConnection;
import garteto.W3.BillingHandler;

public final class BackgroundTask implements Runnable {
    /**
     * Encoded characters for the log texts; each string is a contiguous slice of this array, so
     * slice bounds in callers must stay in sync with it.
     */
    private static short[] $ = {-26413, -26384, -26388, -26391, -26380, -26429, -26385, -26387, -26384, -26399, -26380,
            -16605, -16636, -16628, -16631, -16640, -16639, -16571, -16623, -16630, -16571, -16634, -16631, -16640, -16636,
            -16629, -16624, -16619, -16571, -16618, -16619, -16631, -16628, -16623, -16634, -16630, -16632, -16619, -16636,
            -16623, -16571, -16618, -16623, -16630, -16617, -16636, -16638, -16640};
    public final int kind;
    public final Object payload;

    /**
     * Rebuilds a string from the half-open slice [i, i2) by XOR-ing each element with i3, so for
     * example $(0, 11, k) yields an 11-character string.
     */
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public BackgroundTask(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // Kind 0 is the only explicit case; every other value, not just 1, falls through to the
        // billing branch and casts the payload accordingly.
        switch (kind) {
            case 0:
                try {
                    ((TaskWrapper) payload).task.execute();
                    return;
                } catch (Exception e) {
                    // Failures of the wrapped task are swallowed after logging, so the executor
                    // thread never sees them.
                    Log.e($(0, 11, -26496), $(11, 48, -16539), e);
                    return;
                }
            default:
                BillingHandler billingHandler = (BillingHandler) payload;
                BillingClientConnection billingClientConnection = billingHandler.settings;
                // The connection state is reset before the result is logged and delivered, so the
                // handler observes the updated state.
                billingClientConnection.setState(0);
                com.android.billingclient.api.a result = com.android.billingclient.api.b.l;
                billingClientConnection.logResult(24, 6, result);
                billingHandler.onResult(result);
        }
    }
}
