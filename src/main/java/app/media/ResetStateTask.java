/*
 * Stops a StreamMessageHandler and clears its discovery state, in a fixed order. It first runs the
 * handler's superclass stop path, then reports a decoded status if the host has a notifier. Next
 * it cancels and drops any discovery job. Last, it empties readyDevices while holding that
 * collection's own monitor.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {17138, 17139, 17090, 17144, 17125, 17140, 17129, 17090, 17145, 17140, 17134, 17150,
            17138, 17131, 17144, 17135, 17144, 17145, 17090, 17134, 17129, 17148, 17129, 17144};
    public final StreamMessageHandler streamHandler;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ResetStateTask(StreamMessageHandler streamMessageHandler) {
        super(0);
        this.streamHandler = streamMessageHandler;
    }

    @Override
    public final Object invoke() {
        StreamMessageHandler.callSuperOnStop(this.streamHandler);
        Notifier notifier = this.streamHandler.host.notifier;
        if (notifier != null) {
            notifier.report(decode(0, 24, 17053));
        }
        // Cancel receives null as its cause. The field is nulled afterwards in either case, so the
        // handler no longer holds the cancelled job.
        CancellableJob listener4 = this.streamHandler.discoveryJob;
        if (listener4 != null) {
            listener4.cancel(null);
        }
        StreamMessageHandler streamMessageHandler = this.streamHandler;
        streamMessageHandler.discoveryJob = null;
        // The clear synchronizes on readyDevices itself, so it cannot run while another thread
        // holds that collection's monitor.
        synchronized (streamMessageHandler.readyDevices) {
            streamMessageHandler.readyDevices.clear();
        }
        return kotlin.Unit.INSTANCE;
    }
}
