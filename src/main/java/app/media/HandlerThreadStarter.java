/*
 * Each invoke creates a new HandlerThread, starts it, and returns it wrapped by ArrayBuilder.wrap.
 * The thread name comes from the static table. INSTANCE holds no state, so every call gives a
 * separate running thread, and the caller is left to stop it.
 */
package app.media;

import android.os.HandlerThread;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerThreadStarter extends Lambda implements Function0 {
    private static short[] encoded = {25033, 25085, 25066, 25084, 25068, 25056, 25038, 25057, 25062, 25058, 25070, 25083,
            25062, 25056, 25057, 25048, 25056, 25085, 25060, 25066, 25085};
    public static final HandlerThreadStarter INSTANCE = new HandlerThreadStarter();

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public HandlerThreadStarter() {
        super(0);
    }

    @Override
    public Object invoke() {
        HandlerThread handlerThread = new HandlerThread(decode(0, 21, 24975));
        // The thread is started before it is returned, so its looper can be obtained by the
        // caller.
        handlerThread.start();
        return ArrayBuilder.wrap(handlerThread);
    }
}
