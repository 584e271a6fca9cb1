/*
 * Handles one captured event for a reset-state host and reports whether it applied. A BindEvent
 * applies only when its channel equals the connection state's current channel; the notifier is
 * then told and a default channel becomes the owner's pending target. ModeEvent and ResetEvent set
 * the pending target to the reset channel. Any other event returns false with no change.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateEventAction extends Lambda implements Function0 {
    public final ResetStateHost host;
    public final Event event;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            24605, 24577, 24589, 24581, 24587, 24602, 24625, 24589, 24577, 24576,
            24576, 24587, 24589, 24602, 24583, 24577, 24576, 24625, 24589, 24577,
            24576, 24576, 24587, 24589, 24602, 24587, 24586};

    public ResetStateEventAction(ResetStateHost host, Event event) {
        super(0);
        this.event = event;
        this.host = host;
    }

    @Override
    public Object invoke() {
        Event event_1 = this.event;
        ChannelRef ref;
        StateMachineHandler ds;
        if (event_1 instanceof BindEvent) {
            // A bind for any other channel is ignored and returns false.
            boolean result = SharedChecks.areEqual(((BindEvent)this.event).channel, ConnectionState.currentChannel(this.host.connectionState));
            if (!result) {
                return Boolean.valueOf(false);
            } else {
                Notifier notifier = this.host.connectionState.notifier;
                String message = decodeChars(0, 27, (short)24686);
                if (notifier != null) {
                    notifier.report(message);
                }

                ConnectionState connectionState = this.host.connectionState;
                ref = ChannelFactory.createDefault(connectionState);
                ds = ((StateOwner)connectionState).owner;
                // This branch assigns and returns here and never reaches the shared assignment
                // below.
                ds.pendingTarget = ref;
                return Boolean.valueOf(true);
            }
        } else {
            if (event_1 instanceof ModeEvent || event_1 instanceof ResetEvent) {
                ConnectionState connectionState = this.host.connectionState;
                // Uses resetChannel, where CancelFutureAction uses idleChannel, and touches no
                // retry counter.
                ref = ConnectionState.resetChannel(connectionState);
                ds = ((StateOwner)connectionState).owner;
            } else {
                return Boolean.valueOf(false);
            }
        }

        // Only the mode/reset branch reaches this line.
        ds.pendingTarget = ref;
        return Boolean.valueOf(true);
    }
}
