/*
 * Routes a message to the state object that receives it. For most state subclasses handleMessage
 * wraps the state and its Event in a Function0 action and runs it. Any Throwable becomes a failure
 * result that is reported to that state's connection, and the method returns the action's Boolean,
 * or false on failure. TransportState events are handled inline: a setup event posts a setup task,
 * a key change advances the state machine's key, a deferred event is copied into the handler's
 * queue, and any other event is logged. A receiver that is none of the listed subclasses returns
 * false.
 */
package app.media;

import android.os.Message;
import kotlin.jvm.functions.Function0;

public abstract class MessageHandler {
    private static short[] ENCODED = {-4872, -4866, -4869, -4943, -4926, -4891, -4894, -4865, -4894, -4886, -4889, -4904,
            -4865, -4886, -4865, -4882, -4913, -4882, -4889, -4882, -4884, -4886, -4865, -4882, -8551, -8565, -8564,
            -8565, -8554, -8565, -8573, -8562, -8545, -8456, -8478, -8560, -8537, -8543, -8537, -8533, -8524, -8537,
            -8538, -8478, -8575, -8531, -8532, -8532, -8537, -8543, -8522, -8533, -8531, -8532, -8559, -8522, -8537,
            -8526, -8559, -8521, -8543, -8543, -8537, -8527, -8527, -3711, -3705, -3710, -3640, -3653, -3684, -3685,
            -3706, -3685, -3693, -3682, -3679, -3706, -3693, -3706, -3689, -3658, -3689, -3682, -3689, -3691, -3693,
            -3706, -3689, -8664, -8646, -8643, -8646, -8665, -8646, -8654, -8641, -8658, -8631, -8621, -8671, -8682,
            -8688, -8682, -8678, -8699, -8682, -8681, -8621, -8656, -8676, -8675, -8675, -8682, -8688, -8697, -8621,
            -8642, -8682, -8704, -8704, -8686, -8684, -8682, -1899, -1901, -1898, -1828, -1873, -1912, -1905, -1902,
            -1905, -1913, -1910, -1867, -1902, -1913, -1902, -1917, -1886, -1917, -1910, -1917, -1919, -1913, -1902,
            -1917, -3165, -3151, -3146, -3151, -3156, -3151, -3143, -3148, -3163, -3134, -3112, -3158, -3171, -3173,
            -3171, -3183, -3186, -3171, -3172, -3112, -3183, -3178, -3186, -3175, -3180, -3183, -3172, -3112, -3179,
            -3189, -3169, -3112};

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int n = 0; n < end - start; n++) {
            chars[n] = (char) (ENCODED[start + n] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns whether the message was handled. payload must be an Event, and every cast happens
     * before the try below, so a payload of another type throws ClassCastException to the caller
     * instead of being reported.
     */
    public boolean handleMessage(Message message, Object payload) {
        ConnectionState connection;
        Function0 action;
        if (this instanceof ResetState) {
            ResetState state = (ResetState) this;
            Event event = (Event) payload;
            SharedChecks.checkParameter(event, 0);
            connection = state.connection;
            action = new ResetStateEventAction(state, event);
        } else if (this instanceof UpdateState) {
            UpdateState state = (UpdateState) this;
            Event event = (Event) payload;
            SharedChecks.checkParameter(event, 0);
            connection = state.connection;
            action = new UpdateStateAction(state, event);
        } else if (this instanceof SessionState) {
            SessionState state = (SessionState) this;
            Event event = (Event) payload;
            SharedChecks.checkParameter(event, 0);
            connection = state.connection;
            action = new SessionStateAction(state, event);
        } else if (this instanceof CancelState) {
            CancelState state = (CancelState) this;
            Event event = (Event) payload;
            SharedChecks.checkParameter(event, 0);
            connection = state.connection;
            action = new CancelFutureAction(state, event);
        } else {
            // This branch returns directly and never reaches the action runner below, so anything
            // it throws is not passed to reportError.
            if (this instanceof TransportState) {
                TransportState state = (TransportState) this;
                Event event = (Event) payload;
                SharedChecks.checkNotNulls(event, message);
                // A SetupEvent only posts the setup task to the connection, then reports the
                // message as handled at the final return true.
                if (event instanceof SetupEvent) {
                    state.connection.post(new TransportSetupTask(state));
                } else {
                    if (event instanceof KeyChangedEvent) {
                        LogRegistry.logger.log(decode(0, 24, -4981), decode(24, 65, -8510));
                        StateKey key = ((KeyChangedEvent) event).key;
                        ConnectionState current = state.connection;
                        // The event acts only when its key equals the connection's current key; a
                        // stale key returns false and leaves the message unhandled. On a match the
                        // reset is signalled while currentKey still holds the matched key, and
                        // only then is currentKey replaced by nextKey.
                        if (SharedChecks.areEqual(key, ConnectionState.currentKey(current))) {
                            current.onTransition.invoke(ResetSignal.INSTANCE);
                            StateKey nextKey = ConnectionState.nextKey(current);
                            ((StateMachine) current).handler.currentKey = nextKey;
                            return true;
                        }
                        return false;
                    }
                    // An event that is neither a setup, a key change nor a deferred event is only
                    // logged together with the event, and the message is consumed.
                    if (!(event instanceof DeferredEvent)) {
                        AppLogger logger = LogRegistry.logger;
                        String tag = decode(124, 148, -1818);
                        StringBuilder sb = SharedHelpers.newBuilder();
                        logger.log(tag, SharedHelpers.buildWith(event, decode(148, 180, -3080), sb));
                        return true;
                    }
                    LogRegistry.logger.log(decode(65, 89, -3598), decode(89, 124, -8589));
                    // With bypassQueue set, a deferred event skips queueing and ends at the final
                    // return true, so it is consumed without being stored.
                    if (!ValidationConfig.bypassQueue) {
                        Transport transport = state.transport;
                        // Setup is requested first whenever the transport or its channel is
                        // absent; the message is queued in either case.
                        if (transport == null || transport.channel == null) {
                            state.connection.post(new TransportSetupTask(state));
                        }
                        StateHandler handler = ((StateMachine) state.connection).handler;
                        // The queue keeps a copy taken from the handler's pool and filled by
                        // copyFrom, so later reuse of the incoming Message object does not alter
                        // the stored one.
                        Message copy = handler.obtainMessage();
                        copy.copyFrom(message);
                        handler.deferredMessages.add(copy);
                        return true;
                    }
                }
                return true;
            }
            if (this instanceof DispatchState) {
                DispatchState state = (DispatchState) this;
                Event event = (Event) payload;
                SharedChecks.checkParameter(event, 0);
                connection = state.connection;
                action = new EventDispatchAction(event, state);
            } else {
                // A receiver of any other type returns false without reading the payload.
                if (!(this instanceof ConfigState)) {
                    return false;
                }
                ConfigState state = (ConfigState) this;
                Event event = (Event) payload;
                SharedChecks.checkParameter(event, 0);
                connection = state.connection;
                action = new ConfigEventTask(state, event);
            }
        }
        Object result;
        try {
            // Any Throwable from the action, Errors included, is caught and turned into a failure
            // result, so failures inside an action never escape handleMessage.
            result = action.invoke();
        } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
        }
        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            // The error goes to the connection captured by the branch that built the action.
            ConnectionState.reportError(connection, error);
        }
        Boolean fallback = false;
        // A failed call yields false; otherwise the action's result is converted to a boolean by
        // toBoolean.
        return SharedHelpers.toBoolean(result instanceof FailedCall ? fallback : result);
    }

    public abstract void enterState();

    public abstract void exitState();
}
