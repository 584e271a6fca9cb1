/*
 * Routes one captured event into the dispatcher's connection state and reports whether it was
 * handled. Channel events and error events go to onChannel and onError. IdleEvent2, ResetEvent and
 * IdleEvent each notify and then give the state machine a new pending target; the IdleEvent2 and
 * ResetEvent paths clear the dispatcher's pending work first. A StopEvent is only logged at debug
 * level. Any other event returns false and changes nothing. The branches that build a target share
 * one assignment at the end.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventDispatchAction extends Lambda implements Function0 {
    public final EventDispatcher dispatcher;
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
            19996, 19979, 19981, 19979, 19975, 19992, 19979, 19978, 20017, 19997,
            19994, 19969, 19998, 20017, 19997, 19994, 19996, 19979, 19983, 19971,
            20017, 19975, 19968, 20017, 19981, 19969, 19968, 19968, 19979, 19981,
            19994, 19979, 19978, 20017, 19997, 19994, 19983, 19994, 19979, 22023,
            22032, 22038, 22032, 22044, 22019, 22032, 22033, 22058, 22033, 22044,
            22022, 22038, 22042, 22043, 22043, 22032, 22038, 22017, 22058, 22044,
            22043, 22058, 22038, 22042, 22043, 22043, 22032, 22038, 22017, 22032,
            22033, 22058, 22022, 22017, 22036, 22017, 22032, 17168, 17174, 17171,
            17241, 17200, 17175, 17169, 17158, 17154, 17166, 17162, 17165, 17156,
            17200, 17175, 17154, 17175, 17158, 17191, 17158, 17167, 17158, 17156,
            17154, 17175, 17158, 25714, 25695, 25665, 25686, 25682, 25687, 25674,
            25619, 25664, 25671, 25665, 25686, 25682, 25694, 25690, 25693, 25684,
            25631, 25619, 25690, 25684, 25693, 25692, 25665, 25690, 25693, 25684,
            25619, 25694, 25686, 25664, 25664, 25682, 25684, 25686, 21571, 21588,
            21586, 21588, 21592, 21575, 21588, 21589, 21614, 21569, 21584, 21572,
            21570, 21588, 21614, 21570, 21573, 21571, 21588, 21584, 21596, 21614,
            21592, 21599, 21614, 21586, 21598, 21599, 21599, 21588, 21586, 21573,
            21588, 21589, 21614, 21570, 21573, 21584, 21573, 21588};

    public EventDispatchAction(Event event, EventDispatcher dispatcher) {
        super(0);
        this.event = event;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object invoke() {
        Event event_1 = this.event;
        ConnectionState connectionState;
        ConnectionTarget ref;
        StateMachine ds;
        if (event_1 instanceof ChannelEvent) {
            // The connection state handles this case fully; no pending target is set here.
            this.dispatcher.connectionState.onChannel((ChannelEvent)this.event);
            return Boolean.valueOf(true);
        } else if (event_1 instanceof ErrorEvent3) {
            this.dispatcher.connectionState.onError((ErrorEvent3)this.event);
            return Boolean.valueOf(true);
        } else if (event_1 instanceof IdleEvent2) {
            Notifier notifier = this.dispatcher.connectionState.notifier;
            String message = decodeChars(0, 39, (short)20078);
            if (notifier != null) {
                notifier.report(message);
            }

            // Pending work is cleared before the new target is built and assigned.
            EventDispatcher.clearPending(this.dispatcher);
            connectionState = this.dispatcher.connectionState;
            // The target is built through idleFactory with the shared descriptors table and the
            // argument 5. The IdleEvent branch below makes the same call.
            ref = ChannelFactory.create(connectionState.idleFactory, connectionState, ConnectionState.descriptors, 5);
            ds = ((StateOwner)connectionState).stateMachine;
        } else if (event_1 instanceof ResetEvent) {
            Notifier notifier = this.dispatcher.connectionState.notifier;
            String message = decodeChars(39, 77, (short)22133);
            if (notifier != null) {
                notifier.report(message);
            }

            EventDispatcher.clearPending(this.dispatcher);
            connectionState = this.dispatcher.connectionState;
            // A reset takes the existing idle-channel accessor and does not build a channel
            // through the factory.
            ref = ConnectionState.idleChannel(connectionState);
            ds = ((StateOwner)connectionState).stateMachine;
        } else {
            if (event_1 instanceof StopEvent) {
                // A stop changes neither the pending target nor the pending work, but still
                // returns true.
                String tag = decodeChars(77, 103, (short)17251);
                String message = decodeChars(103, 138, (short)25651);
                ErrorLineLogger appLogger = LogRegistry.appLogger;
                appLogger.logDebug(tag, message);
                return Boolean.valueOf(true);
            }

            // This path sets the same kind of target as IdleEvent2 but does not clear pending work
            // first.
            if (event_1 instanceof IdleEvent) {
                Notifier notifier = this.dispatcher.connectionState.notifier;
                String message = decodeChars(138, 178, (short)21553);
                if (notifier != null) {
                    notifier.report(message);
                }

                connectionState = this.dispatcher.connectionState;
                ref = ChannelFactory.create(connectionState.idleFactory, connectionState, ConnectionState.descriptors, 5);
                ds = ((StateOwner)connectionState).stateMachine;
            } else {
                // Events not listed above return false with no side effect.
                return Boolean.valueOf(false);
            }
        }

        // Shared tail for the IdleEvent2, ResetEvent and IdleEvent branches, each of which has set
        // ref and ds.
        ds.pendingTarget = ref;
        return Boolean.valueOf(true);
    }
}
