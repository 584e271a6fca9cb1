/*
 * Receives a Play Integrity standard token provider, stores it on the owning IntegrityClient,
 * stops the client's named performance timer, and resumes a waiting continuation if a listener was
 * given.
 */
package app.media;

import com.google.android.play.core.integrity.StandardIntegrityManager;

public final class IntegrityProviderCallback extends BaseLambda implements ErrorCallback2 {
    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {22933, 22937, 22943, 22921, 22921, 22927, 22937, 22937};
    public final IntegrityClient this$0;
    public final String $perfTimerName;
    public final ProviderListener $listener;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntegrityProviderCallback(ProviderListener listener, IntegrityClient client, String perfTimerName) {
        super(1);
        this.this$0 = client;
        this.$perfTimerName = perfTimerName;
        this.$listener = listener;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        IntegrityClient client = this.this$0;
        // The result must be a StandardIntegrityTokenProvider, or the cast throws; it replaces any
        // provider the client held.
        client.tokenProvider = (StandardIntegrityManager.StandardIntegrityTokenProvider) obj;
        client.perfLogger.get().endTimer(this.$perfTimerName, decode(0, 8, 22986));
        ProviderListener listener = this.$listener;
        // A null listener skips the resume; a non-null one must be a ContinuationListener holding
        // a ContinuationHandle, or the casts throw.
        if (listener != null) {
            ((ContinuationHandle) ((ContinuationListener) listener).continuation).resumeWith(VoidResult.INSTANCE);
        }
        return VoidResult.INSTANCE;
    }
}
