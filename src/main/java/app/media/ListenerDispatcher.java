/*
 * Fans log lines and other payloads out to every registered listener through that listener's own
 * Handler, and echoes log lines to Logcat when DebugFlags.enabled is set. The four log methods
 * join the tag, a short decoded marker and the message, then post the result with what codes 0 to
 * 3 for debug, info, warning and error. postMessage wraps each payload in a MessagePool object
 * taken from a shared free list guarded by MessagePool.POOL_LOCK.
 */
package app.media;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.nio.CharBuffer;
import java.util.List;

public abstract class ListenerDispatcher {
    /**
     * Four two-char markers, one per log level, each decoded with its own key.
     */
    private static short[] encodedStrings = {
        -5982, -5960, -9774, -9784, -4976, -4982, -900, -922
    };

    public static final ListenerList listeners = ListenerList.create();
    public static int sequenceNumber = 0;

    private static String decodeString(int start, int end, int xorValue) {
        CharBuffer charBuffer = CharBuffer.allocate(end - start);
        for (int i = 0; i < end - start; i += 1) {
            charBuffer.put((char) (encodedStrings[i + start] ^ xorValue));
        }
        return new String(charBuffer.array());
    }

    public static void logDebug(String tag, String message) {
        StringBuilder sb = SharedHelpers.newBuilder(tag);
        // what is 0 for debug; info, warning and error use 1, 2 and 3, and arg1 is always 0.
        postMessage(SharedHelpers.appendPair(decodeString(0, 2, -5992), message, sb), 0, 0);
        if (DebugFlags.enabled) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        StringBuilder sb = SharedHelpers.newBuilder(tag);
        postMessage(SharedHelpers.appendPair(decodeString(4, 6, -4950), message, sb), 1, 0);
        if (DebugFlags.enabled) {
            Log.i(tag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        StringBuilder sb = SharedHelpers.newBuilder(tag);
        postMessage(SharedHelpers.appendPair(decodeString(6, 8, -954), message, sb), 2, 0);
        if (DebugFlags.enabled) {
            Log.w(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        StringBuilder sb = SharedHelpers.newBuilder(tag);
        postMessage(SharedHelpers.appendPair(decodeString(2, 4, -9752), message, sb), 3, 0);
        if (DebugFlags.enabled) {
            Log.e(tag, message);
        }
    }

    /**
     * Elapsed time is captured once for all listeners, but each listener's timestamp comes from
     * its own TimeSource clock when it has one. Every listener receives the same payload object,
     * and the current sequenceNumber is copied into each wrapper as it stands.
     */
    public static void postMessage(final Object payload, int what, int arg1) {
        final long now = SystemClock.elapsedRealtime();
        List<MessageCallbacks> list = listeners.list;
        // The size is read once, so listeners added during the loop are not reached by this call.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MessageCallbacks callbacks = list.get(i);
            Handler handler = callbacks.getHandler();
            TimeSource timeSource = callbacks.getTimeSource();
            long timestamp = timeSource != null ? timeSource.clock.now() : SystemClock.elapsedRealtime();
            final int sequence = sequenceNumber;
            final MessagePool message;
            // reuse a pooled message if one is available
            synchronized (MessagePool.POOL_LOCK) {
                if (MessagePool.sPool != null) {
                    message = MessagePool.sPool;
                    MessagePool.sPool = message.next;
                    message.next = null;
                    MessagePool.sPoolSize = MessagePool.sPoolSize - 1;
                } else {
                    message = new MessagePool();
                    message.next = null;
                }
                message.callbacks = callbacks;
                message.payload = payload;
                message.elapsedRealtime = now;
                message.timestamp = timestamp;
                message.sequence = sequence;
            }

            // The pooled wrapper travels as the Message's obj, with what and arg1 passed through
            // and arg2 set to 0.
            handler.obtainMessage(what, arg1, 0, message).sendToTarget();
        }
    }
}
