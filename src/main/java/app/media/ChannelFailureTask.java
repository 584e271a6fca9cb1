/*
 * Handles a failed handshake wait. HandshakeSendTask schedules this task when the pending result
 * carries an exception, and invoke then logs an error and dispatches ReadyEvent through the
 * starter's handler.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelFailureTask extends Lambda implements Function0 {
    private static short[] ENCODED = {25632, 25638, 25635, 25705, 25600, 25629, 25618, 25635, 25635, 25630, 25650, 25661,
            25650, 25652, 25654, 25633, 25600, 25639, 25650, 25639, 25654, 25623, 25654, 25663, 25654, 25652, 25650,
            25639, 25654, 24202, 24194, 24223, 24206, 24208, 24193, 24193, 24206, 24220, 24208, 24223, 24208, 24214,
            24212, 24195, 24204, 24305, 24197, 24248, 24252, 24244, 24254, 24228, 24229, 24305, 24254, 24242, 24242,
            24228, 24227, 24227, 24244, 24245, 24305, 24226, 24244, 24255, 24245, 24248, 24255, 24246, 24305, 24252,
            24244, 24226, 24226, 24240, 24246, 24244, 24305, 24229, 24254, 24305, 24226, 24229, 24240, 24227, 24229,
            24305, 24194, 24223, 24208, 24220};
    /**
     * Starter whose handler receives the ReadyEvent; it is the same starter that scheduled this
     * task from HandshakeSendTask.
     */
    public final SessionStarter $starter;

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChannelFailureTask(SessionStarter starter) {
        super(0);
        this.$starter = starter;
    }

    @Override
    public final Object invoke() {
        // Logged with a null throwable, so the log entry carries no stack trace; the exception
        // from the timed wait is not passed into this task.
        LogRegistry.logger.logError(decode(0, 29, 25683), decode(29, 92, 24273), null);
        // ReadyEvent is dispatched on this failure path as the final step, and only Unit goes back
        // to the caller.
        this.$starter.handler.dispatch(ReadyEvent.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
