/*
 * Swaps the Surface held by a SurfaceOwner. It releases the previous surface, stores the new one
 * and logs the change. When the owner's session is connected, it points the encoder at the new
 * surface after disabling the encoder.
 */
package app.media;

import android.view.Surface;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SurfaceReplacer extends Lambda implements Function1 {
    private static short[] ENCODED = {17903, 17897, 17900, 17830, 17871, 17865, 17868, 17880, 17913, 17904, 17913, 17915,
            17917, 17896, 17913, 21331, 21375, 21374, 21366, 21369, 21367, 21349, 21346, 21369, 21374, 21367, 21296,
            21374, 21365, 21351, 21296, 21347, 21349, 21346, 21366, 21361, 21363, 21365};
    public final SurfaceOwner host;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public SurfaceReplacer(SurfaceOwner owner) {
        super(1);
        this.host = owner;
    }

    @Override
    public Object invoke(Object surfaceObj) {
        Surface newSurface = (Surface) surfaceObj;
        SharedChecks.checkNotNull(newSurface, 0);
        Surface oldSurface = this.host.surface;
        // Releasing happens before the field is overwritten, since the old reference is lost
        // afterwards. On the first call the field is null and nothing is released.
        if (oldSurface != null) {
            oldSurface.release();
        }
        this.host.surface = newSurface;

        LogRegistry.appLogger.logDebug(decode(0, 15, 17820), decode(15, 38, 21264));
        ChannelSession session = this.host.session;
        // When the session is not connected, the encoder is left untouched, but the new surface is
        // still stored for later use.
        if (session.connected) {
            // The encoder is disabled before its surface changes, and nothing in this method
            // enables it again.
            session.getEncoder().setEnabled(false);
            session.getEncoder().setSurface(newSurface);
        }
        return kotlin.Unit.INSTANCE;
    }
}
