/*
 * Starts a dedicated HandlerThread during construction and exposes a Handler built from it, so
 * work posted through handler runs on that thread instead of the caller's. The static instance
 * field is never assigned by the code shown here.
 */
package app.media;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandler {
    private static short[] encodedChars = {2347, 2359, 2338, 2361, 2340, 2305, 2361, 2339, 2334, 2307, 2309, 2323, 2322, 2313, 2324};
    public static BackgroundHandler instance;
    public final Handler handler;
    public final HandlerThread thread;

    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public BackgroundHandler() {
        String threadName = $(0, 15, 2406);
        // The name is the 15 chars decoded from indices 0 to 14. Priority 10 is Android's
        // background thread priority.
        this.thread = new HandlerThread(threadName, 10);
        this.thread.start();
        // The thread is started before the handler is built, so its looper already exists when
        // newHandler receives it.
        this.handler = ArrayBuilder.newHandler(this.thread);
    }
}
