/*
 * A one-argument callback that ignores its argument and moves the owning PeerSession onto
 * $linkToSwitchTo. It traces the device id, applies the switch directly through
 * PeerSession.switchTo, and then hands a LinkSwitchTask to PeerSession.post. If the session's
 * pendingClose flag was set, it clears the flag, logs the close with the id, and posts a
 * PendingCloseTask built from the session's stored pending operation.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.internal.Lambda;

public final class ConnectionCleanupAction extends Lambda implements ErrorCallback2 {
    /**
     * Packed log text: each message is a slice that decode reads back with its own key, so the
     * start and end offsets used in invoke must match the slice bounds exactly.
     */
    private static short[] ENCODED = {18839, 18867, 18861, 18864, 18855, 18860, 18861, 18858, 18851, 18916, 18868, 18860,
            18877, 18871, 18861, 18855, 18853, 18856, 18916, 18832, 18876, 18942, 18916, 20346, 20318, 20288, 20317,
            20298, 20289, 20288, 20295, 20302, 20233, 20313, 20289, 20304, 20314, 20288, 20298, 20296, 20293, 20233,
            20347, 20305, 20233, 20315, 20288, 20302, 20289, 20317, 20233, 20296, 20303, 20317, 20300, 20315, 20233,
            20349, 20305, 20243, 20233, 23546, 23519, 23512, 23517, 23547, 23511, 23512, 23511, 23505, 23507, 23492,
            23551, 23515, 23494, 23514, 25257, 25228, 25227, 25230, 25285, 25216, 25245, 25237, 25216, 25222, 25233,
            25216, 25217, 25285, 25227, 25226, 25233, 25285, 25227, 25232, 25225, 25225};
    public final PeerSession this$0;
    public final PeerEntry $linkToSwitchTo;
    public final UUID $id;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Captures the target entry, the owning session and the device id. super(1) declares a
     * single-argument function.
     */
    public ConnectionCleanupAction(PeerEntry peerEntry, PeerSession peerSession, UUID deviceUuid) {
        super(1);
        this.$id = deviceUuid;
        this.this$0 = peerSession;
        this.$linkToSwitchTo = peerEntry;
    }

    /**
     * The argument is never read, and every path that does not throw returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
        StringBuilder stringBuilder2 = stringBuilder.append(decode(0, 23, 18884));
        String uuidStr = CollectionFactory.appendToString($id, stringBuilder2);
        DebugLogger.trace(uuidStr);

        // The switch is applied here in place, before the follow-up task is built, and the same
        // entry and session are handed to that task.
        PeerSession.switchTo($linkToSwitchTo, this$0);

        PeerSession.post(this$0, new LinkSwitchTask($linkToSwitchTo, this$0));

        // compareAndSet(true, false) tests and clears the flag in one step. Only the run that sees
        // true enters this block, and a later run finds false and skips the close.
        boolean condition = this$0.state.pendingClose.compareAndSet(true, false);
        if (condition) {
            StringBuilder closingBuilder = SharedHelpers.newStringBuilder().append(decode(23, 61, 20265));
            String closingMessage = CollectionFactory.appendToString($id, closingBuilder);
            // The format call gets an empty argument array because the message is already fully
            // built.
            Object[] arrDimension1 = new Object[0];
            MediaLogger.logFormat(decode(61, 76, 23478), closingMessage, arrDimension1);
            PendingOperation pendingOperation = this$0.pendingOperation;
            // A pending close with no recorded operation counts as a broken state, so the method
            // throws instead of returning Unit.
            if (pendingOperation != null) {
                PeerSession.post(this$0, new PendingCloseTask(pendingOperation, $linkToSwitchTo, this$0));
            } else throw SharedHelpers.illegalState(decode(76, 98, 25317));
        }

        return kotlin.Unit.INSTANCE;
    }
}
