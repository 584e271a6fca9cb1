/*
 * Advances a session start-up sequence from a captured event and reports whether the event
 * applied. Each invocation first clears the starter's pending future. A BindEvent applies only if
 * its channel equals a channel built from the bound factory; the attempt counter then resets and a
 * primary-factory channel becomes the pending target. ReadyEvent alternates between targeting the
 * default channel and a fallback that logs, resets the counter, stores false in a state value and
 * targets the current channel. Mode and reset events reset the counter and target the idle
 * channel; any other event resets it and returns false.
 */
package app.media;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionStateAction extends Lambda implements Function0 {
    public final SessionStarter sessionStarter;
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
            22178, 22180, 22177, 22251, 22146, 22175, 22160, 22177, 22177, 22172, 22192, 22207, 22192, 22198,
            22196, 22179, 22146, 22181, 22192, 22181, 22196, 22165, 22196, 22205, 22196, 22198, 22192, 22181,
            22196, 25168, 25176, 25157, 25172, 25162, 25179, 25179, 25172, 25158, 25162, 25157, 25162, 25164,
            25166, 25177, 25174, 25131, 25177, 25198, 25194, 25192, 25187, 25198, 25199, 25131, 25146, 25131,
            25192, 25188, 25189, 25189, 25198, 25192, 25215, 25186, 25188, 25189, 25131, 25194, 25215, 25215,
            25198, 25190, 25211, 25215, 25208, 25130, 23862, 23827, 23815, 23810, 23831, 23818, 23821, 23812,
            23875, 23856, 23831, 23825, 23814, 23810, 23822, 23818, 23821, 23812, 23875, 23810, 23808, 23831,
            23818, 23829, 23814, 23875, 23824, 23831, 23810, 23831, 23814, 23875, 23831, 23820, 23875, 22137,
            22143, 22138, 22064, 22094, 22127, 22140, 22115, 22121, 22127, 22105, 22142, 22136, 22127, 22123,
            22119, 22115, 22116, 22125, 22105, 22142, 22123, 22142, 22143, 22137
    };

    public SessionStateAction(SessionStarter sessionStarter, Event event) {
        super(0);
        this.sessionStarter = sessionStarter;
        this.event = event;
    }

    @Override
    public Object invoke() {
        // Cleared before the event is examined, so even a rejected event drops the pending future
        // reference.
        SessionStarter.setPendingFuture(this.sessionStarter, null);

        Event event_1 = this.event;
        boolean result = true;
        ConnectionTarget ref;
        StateMachine ds;
        if (event_1 instanceof BindEvent) {
            ConnectionState boundState = this.sessionStarter.targetState;
            // The bind is compared with a new channel built from boundFactory, the shared
            // descriptors and the argument 2, not with the current channel.
            boolean matches = SharedChecks.areEqual(((BindEvent)this.event).channel, ChannelFactory.create(boundState.boundFactory, boundState, ConnectionState.descriptors, 2));
            if (matches) {
                // A matching bind restarts the ready-attempt count from zero. A non-matching bind
                // leaves the count unchanged.
                this.sessionStarter.attempts.set(0);
                ConnectionState targetState = this.sessionStarter.targetState;
                ref = ChannelFactory.create(targetState.primaryFactory, targetState, ConnectionState.descriptors, 3);
                ds = ((StateOwner)targetState).stateMachine;
                ds.pendingTarget = ref;
            } else {
                result = false;
            }
        } else if (event_1 instanceof ReadyEvent) {
            AtomicInteger attempts = this.sessionStarter.attempts;
            // Each ready event counts one attempt, and the test reads the value before the
            // increment.
            if (attempts.getAndIncrement() < 1) {
                // Starting from 0, the first ready event reads 0 and targets the default channel,
                // leaving the counter at 1. The second reads 1, takes the else branch and resets
                // the counter to 0, so a third ready event starts over.
                ConnectionState targetState = this.sessionStarter.targetState;
                ref = ChannelFactory.createDefault(targetState);
                ds = ((StateOwner)targetState).stateMachine;
            } else {
                ErrorLineLogger appLogger = LogRegistry.appLogger;
                // Logged as an exception with no throwable attached.
                appLogger.logException(
                        decodeChars(0, 29, (short) 22225),
                        decodeChars(29, 76, (short) 25099),
                        null
                );
                // After this reset, the next ready event goes to the default channel again.
                attempts.set(0);
                ConnectionState targetState = this.sessionStarter.targetState;
                APDEReader identityState = targetState.stateOwner.stateHolder;
                Boolean value = false;
                StringBuilder builder = SharedHelpers.newBuilder();
                String message = SharedHelpers.appendTo(value, decodeChars(76, 111, (short)23907), builder);
                appLogger.logDebug(
                        decodeChars(111, 136, (short)22026),
                        message
                );
                identityState.value.setValue(value);
                // The fallback uses the current channel as the pending target.
                ref = ConnectionState.currentChannel(targetState);
                ds = ((StateOwner)targetState).stateMachine;
            }

            ds.pendingTarget = ref;
        } else if (event_1 instanceof ModeEvent || event_1 instanceof ResetEvent) {
            this.sessionStarter.attempts.set(0);
            ConnectionState targetState = this.sessionStarter.targetState;
            ref = ConnectionState.idleChannel(targetState);
            ds = ((StateOwner)targetState).stateMachine;
            ds.pendingTarget = ref;
        } else {
            // Any event other than a bind or ready event also resets the counter, which ends a run
            // of ready events.
            this.sessionStarter.attempts.set(0);
            result = false;
        }

        return result;
    }
}
