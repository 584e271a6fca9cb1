/*
 * Handles one captured event for a RetryScheduler and returns true when the event applied and
 * false otherwise. A StartEvent is accepted with no side effect. A BindEvent counts only when its
 * channel equals the handler's current channel; the notifier is then told, a default channel
 * becomes the owner's pending target, the retry budget is set back to 3 and any pending retry
 * future is cancelled. ModeEvent and ResetEvent point the pending target at the idle channel, and
 * every other event is rejected.
 */
package app.media;

import java.util.concurrent.Future;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelFutureAction extends Lambda implements Function0 {
    public final RetryScheduler retryScheduler;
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
            26123, 26135, 26139, 26131, 26141, 26124, 26151, 26139, 26135, 26134,
            26134, 26141, 26139, 26124, 26129, 26135, 26134, 26151, 26139, 26135,
            26134, 26134, 26141, 26139, 26124, 26141, 26140};

    public CancelFutureAction(RetryScheduler retryScheduler, Event event) {
        super(0);
        this.event = event;
        this.retryScheduler = retryScheduler;
    }

    @Override
    public Object invoke() {
        Event event_1 = this.event;
        ChannelRef ref;
        StateMachineHandler ds;
        if (event_1 instanceof StartEvent) {
            return Boolean.valueOf(true);
        } else {
           if (event_1 instanceof BindEvent) {
               // A BindEvent for any channel other than the current one is ignored and returns
               // false.
               boolean result = SharedChecks.areEqual(((BindEvent)this.event).channel, ConnectionState.currentChannel(this.retryScheduler.handler));
               if (!result) {
                   return Boolean.valueOf(false);
               } else {
                   Notifier notifier = this.retryScheduler.handler.notifier;
                   String message = decodeChars(0, 27, (short)26232);
                   // The notifier is optional; when it is null the message is dropped.
                   if (notifier != null) {
                       notifier.report(message);
                   }

                   ConnectionState handler = this.retryScheduler.handler;
                   ref = ChannelFactory.createDefault(handler);
                   ds = ((StateOwner)handler).owner;
                   ds.pendingTarget = ref;
                   // A matching bind sets the retry budget back to 3. cancel(true) also interrupts
                   // the scheduled retry if it is already running.
                   this.retryScheduler.remainingRetries.set(3);
                   Future pendingRetry = this.retryScheduler.pendingRetry;
                   if (pendingRetry != null) {
                       pendingRetry.cancel(true);
                   }

                   return Boolean.valueOf(true);
               }
           }

           // Mode and reset events take the same idle-channel path; the pendingTarget assignment
           // for this path comes after the branch.
           if (event_1 instanceof ModeEvent || event_1 instanceof ResetEvent) {
               ConnectionState handler = this.retryScheduler.handler;
               ref = ConnectionState.idleChannel(handler);
               ds = ((StateOwner)handler).owner;
           } else {
               return Boolean.valueOf(false);
           }
        }

        // Only the mode/reset branch reaches this line; the bind branch makes its own assignment
        // and returns.
        ds.pendingTarget = ref;
        return Boolean.valueOf(true);
    }
}
