/*
 * Handles an issued Play Integrity standard token: it stops the owning client's named performance
 * timer, then passes the token's field a to the listener.
 */
package app.media;

import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.google.android.play.core.integrity.br;

public final class IntegrityTokenCallback extends BaseLambda implements ErrorCallback2 {
    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {19143, 19147, 19149, 19163, 19163, 19165, 19147, 19147};
    public final IntegrityClient this$0;
    public final String $perfTimerName;
    public final TokenListener $listener;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntegrityTokenCallback(TokenListener listener, IntegrityClient client, String perfTimerName) {
        super(1);
        this.this$0 = client;
        this.$perfTimerName = perfTimerName;
        this.$listener = listener;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        StandardIntegrityManager.StandardIntegrityToken token = (StandardIntegrityManager.StandardIntegrityToken) obj;
        ((PerfLogger) this.this$0.perfLogger.get()).endTimer(this.$perfTimerName, decode(0, 8, 19096));
        // The listener is not null-checked here, so it must be supplied, and the token must be a
        // br instance for the cast to succeed.
        this.$listener.onToken(((br) (Object) token).a);
        return VoidResult.INSTANCE;
    }
}
