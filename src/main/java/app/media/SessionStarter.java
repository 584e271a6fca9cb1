/*
 * Reports the outcome of a session start through an optional pending `CompletableFuture` and
 * through the host. Callers install the future with `setPendingFuture` and can read it with
 * `getPendingFuture`. `onSuccess` completes it with a success result, logs, marks a point on the
 * notifier and dispatches a `BindEvent` with a channel built from the host. `onError` completes it
 * with a failure result, logs a warning and reports an error code to the host. `start` and `stop`
 * post tasks to the host instead of acting immediately.
 */
package app.media;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SessionStarter extends BaseController {
    /**
     * Null until `setPendingFuture` runs, and both callbacks tolerate that.
     */
    public CompletableFuture pendingFuture;
    public final ControllerHost handler;
    /**
     * Neither `attempts` nor `started` is read or changed by code in this class.
     */
    public final AtomicInteger attempts = new AtomicInteger(0);
    public final AtomicBoolean started = ArrayFactory2.newAtomicBoolean(false);

    public SessionStarter(ControllerHost controllerHost) {
        super(controllerHost);
        this.handler = controllerHost;
    }

    /**
     * Static accessor so that code outside the class, such as the posted tasks, can read the
     * future.
     */
    public static final CompletableFuture getPendingFuture(SessionStarter sessionStarter) {
        return sessionStarter.pendingFuture;
    }

    /**
     * Fails the waiting future first, then logs and reports. The exception is passed to both the
     * log and `reportFailure`, which gets a true flag.
     */
    public static final void onError(FailureException failureException, SessionStarter sessionStarter) {
        CompletableFuture completableFuture = sessionStarter.pendingFuture;
        if (completableFuture != null) {
            // A `CompletableFuture` that is already complete ignores `complete`, so whichever of
            // `onSuccess` and `onError` runs first decides the result.
            completableFuture.complete(Booleans.failureResult());
        }
        LogRegistry.appLogger.logWarn(decodeString(0, 29, -8606), decodeString(29, 81, -5811), failureException);
        sessionStarter.handler.reportFailure(new ErrorCode(decodeString(81, 101, -416)), failureException, true);
    }

    /**
     * Completes the future before dispatching, so a waiter may resume before the `BindEvent` is
     * handled.
     */
    public static final void onSuccess(SessionStarter sessionStarter) {
        CompletableFuture completableFuture = sessionStarter.pendingFuture;
        if (completableFuture != null) {
            completableFuture.complete(SharedHelpers.successResult());
        }
        LogRegistry.appLogger.logDebug(decodeString(101, 130, -6130), decodeString(130, 187, -1452));
        ControllerHost controllerHost = sessionStarter.handler;
        Notifier notifier = controllerHost.notifier;
        if (notifier != null) {
            // The marker is recorded only when the host has a notifier, and dispatch goes ahead
            // either way.
            notifier.markPoint(decodeString(187, 209, -5667));
        }
        // A new channel is created from the host on every success and wrapped in the dispatched
        // event.
        controllerHost.dispatch(new BindEvent(ChannelFactory.create(controllerHost)));
    }

    // Lets the posted tasks run the base class behaviour on the handler thread.
    public static final void invokeSuperStart(SessionStarter sessionStarter) {
        sessionStarter.superStart();
    }

    /**
     * Counterpart of `invokeSuperStart` for the base class `stop`.
     */
    public static final void invokeSuperStop(SessionStarter sessionStarter) {
        sessionStarter.superStop();
    }

    /**
     * Overwrites any earlier future without completing it, so only the latest future receives a
     * result.
     */
    public static final void setPendingFuture(SessionStarter sessionStarter, CompletableFuture completableFuture) {
        sessionStarter.pendingFuture = completableFuture;
    }

    @Override // app.media.BaseController
    public void start() {
        // Starting posts a `ChannelConnectTask` to the host rather than connecting during this
        // call.
        this.handler.post(new ChannelConnectTask(this));
    }

    @Override // app.media.BaseController
    public void stop() {
        // Stopping posts a `HandshakeSendTask` to the host, so it too runs later on the host.
        this.handler.post(new HandshakeSendTask(this));
    }

    private void superStart() {
        super.start();
    }

    private void superStop() {
        super.stop();
    }

    /**
     * Returns a string of length `i2 - i`, where each char is the table value at `i + k` XORed
     * with `i3`.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (decodeTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] decodeTable = {-8687, -8681, -8686, -8616, -8655, -8660, -8669, -8686, -8686, -8657, -8701, -8692, -8701, -8699, -8697, -8688, -8655, -8682, -8701, -8682, -8697, -8666, -8697, -8690, -8697, -8699, -8701, -8682, -8697, -5866, -5858, -5885, -5870, -5876, -5859, -5859, -5870, -5888, -5876, -5885, -5876, -5878, -5880, -5857, -5872, -5769, -5779, -5826, -5853, -5876, -5827, -5827, -5888, -5844, -5853, -5844, -5846, -5848, -5825, -5779, -5848, -5825, -5825, -5854, -5825, -5779, -5854, -5827, -5848, -5853, -5852, -5853, -5846, -5779, -5842, -5851, -5844, -5853, -5853, -5848, -5855, -461, -466, -479, -467, -449, -477, -465, -466, -466, -475, -477, -460, -471, -465, -466, -449, -474, -479, -471, -468, -6019, -6021, -6018, -6092, -6051, -6080, -6065, -6018, -6018, -6077, -6033, -6048, -6033, -6039, -6037, -6020, -6051, -6022, -6033, -6022, -6037, -6070, -6037, -6046, -6037, -6039, -6033, -6022, -6037, -1521, -1529, -1510, -1525, -1515, -1532, -1532, -1525, -1511, -1515, -1510, -1515, -1517, -1519, -1530, -1527, -1426, -1420, -1511, -1487, -1488, -1475, -1483, -1497, -1504, -1498, -1487, -1483, -1479, -1420, -1497, -1487, -1498, -1502, -1475, -1481, -1487, -1497, -1420, -1497, -1504, -1483, -1498, -1504, -1487, -1488, -1420, -1477, -1478, -1420, -1488, -1487, -1502, -1475, -1481, -1487, -1414, -5714, -5709, -5758, -5700, -5715, -5715, -5758, -5712, -5700, -5709, -5700, -5702, -5704, -5713, -5758, -5714, -5719, -5700, -5713, -5719, -5704, -5703};
}
