/*
 * Drives one connection state from handler messages: handleMessage switches on the payload's event
 * type and returns true when it has consumed the event. A connect event first checks runtime
 * permissions. It then either starts a session at once, when the device registry is already
 * connected, or launches discovery and a ready-device retry loop in this handler's own task scope.
 * Channel and start events are copied into the state handler's deferred list, bind events move the
 * pending channel forward, and any unrecognised event is logged and reported as an error. onStart
 * and onStop post tasks to the host instead of running the base behaviour inline.
 */
package app.media;

import android.os.Message;

import com.facebook.wearable.mediastream.client.state.DiscoveredStateDelegate$handleStartConnection$4;
import com.facebook.wearable.mediastream.client.state.DiscoveredStateDelegate$readyDevicesWithRetry$1;

import java.util.Set;
import kotlin.jvm.functions.Function2;

public final class StreamMessageHandler extends HandlerBase {
    /**
     * Also passed to the base class; it supplies the session context, the onError and onStatus
     * callbacks, and the state handler used for deferred messages.
     */
    public final ConnectionState host;
    /**
     * Stays null until a connect event reaches the discovery step; each later connect event that
     * gets that far replaces it with a new job.
     */
    public CancellableJob discoveryJob;
    public final Set readyDevices;
    /**
     * Created once in the constructor with a reference back to this handler.
     */
    public final SuspendStage retryPolicy;
    /**
     * A single scope on the default worker dispatcher that both the discovery job and the
     * ready-device loop are launched into.
     */
    public final TaskScope stateFlow;

    public StreamMessageHandler(ConnectionState host) {
        super(host);
        this.host = host;
        // The scope is created here, before any message arrives, because the connect path launches
        // its work into it.
        this.stateFlow = TaskScopes.create(WorkerDispatcher.DEFAULT);
        this.readyDevices = ArrayFactory.newSet();
        this.retryPolicy = new HandlerCallback(this, 2);
    }

    // Let the start/stop tasks reach the base class implementations.
    public static final void callSuperOnStart(StreamMessageHandler handler) {
        handler.super$onStart();
    }

    public static final void callSuperOnStop(StreamMessageHandler handler) {
        handler.super$onStop();
    }

    /**
     * The payload is cast to Event without a type check, so a payload of another type throws
     * ClassCastException before any dispatch.
     */
    @Override
    public boolean handleMessage(Message message, Object payload) {
        Event event = (Event) payload;
        SharedChecks.checkNotNull(event, message);

        if (event instanceof ConnectEvent) {
            AppLogger logger = LogRegistry.LOGGER;
            String tag = decode(0, 27, -3237);
            logger.logDebug(tag, decode(27, 57, -3422));
            logger.logDebug(tag, decode(57, 94, -1700));

            // Stops at the first permission that checkSelfPermission reports as -1, which is
            // PackageManager.PERMISSION_DENIED. It calls onError with a new ErrorCode and a null
            // second argument, then returns true so no connection or discovery starts.
            for (String permission : AppSettings.INSTANCE.requiredPermissions()) {
                if (this.host.session.context.checkSelfPermission(permission) == -1) {
                    logger.logDebug(tag, decode(94, 135, -432));
                    Function2 errorHandler = this.host.onError;
                    ErrorCode error = new ErrorCode(decode(135, 161, -2829));
                    errorHandler.invoke(error, null);
                    return true;
                }
            }

            // An already connected registry skips discovery: the session task runs and the method
            // returns at once.
            if (ConnectionState.deviceRegistry.isConnected()) {
                logger.logDebug(tag, decode(308, 386, -543));
                runTask(new StartSessionTask(this));
                return true;
            }

            // An empty device list runs NoDevicesTask but does not return, so control still falls
            // through to discovery below.
            if (ConnectionState.deviceRegistry.devices().isEmpty()) {
                logger.logDebug(tag, decode(386, 456, -7892));
                runTask(new NoDevicesTask(this));
            }

            logger.logDebug(tag, decode(456, 503, -2055));
            // The job is created in the deferred mode and only starts on the explicit start()
            // call, after it has been stored in discoveryJob.
            this.discoveryJob = Jobs.create(SharedConstants.DEFERRED, EmptyContext.INSTANCE,
                new DiscoveredStateDelegate$handleStartConnection$4(this, null), this.stateFlow);
            this.discoveryJob.start();

            // The ready-device retry work is launched into the same scope, but no handle to it is
            // kept.
            ArrayFactory.launchIn(EmptyContext.INSTANCE, new DiscoveredStateDelegate$readyDevicesWithRetry$1(this, null), this.stateFlow);
            return true;
        }

        if (event instanceof ChannelEvent || event instanceof StartEvent) {
            // Keep a copy of the message to be handled later.
            StateHandler handler = ((StateMachineHost) this.host).handler;
            // A new message is taken from the handler and filled with copyFrom, because Android
            // may recycle the dispatched Message once handleMessage returns.
            Message deferred = handler.obtainMessage();
            deferred.copyFrom(message);
            handler.deferredMessages.add(deferred);
            return true;
        }

        if (event instanceof BindEvent) {
            BindEvent bind = (BindEvent) event;
            ChannelRef pendingA = bind.channel;
            // A bind on the primary channel emits StatusUpdate, then sets the handler's
            // pendingTarget to the next channel. A bind on the secondary channel is only logged.
            // Any other channel returns false so that the bind is not treated as handled.
            if (SharedChecks.areEqual(pendingA, ConnectionState.primaryChannel(this.host))) {
                StatusUpdate status = StatusUpdate.INSTANCE;
                this.host.onStatus.invoke(status);

                pendingA = ConnectionState.nextChannel(this.host);
                ((StateMachineHost) this.host).handler.pendingTarget = pendingA;
                return true;
            } else if (SharedChecks.areEqual(pendingA, ConnectionState.secondaryChannel(this.host))) {
                LogRegistry.LOGGER.logDebug(decode(161, 188, -8534), decode(188, 225, -9002));
                return true;
            }
            return false;
        }

        // Mode events are consumed with no action.
        if (event instanceof ModeEvent) {
            return true;
        }

        // These event types return false without logging, so they count as not handled here.
        if (event instanceof IdleEvent2 || event instanceof ResetEvent || event instanceof ErrorEvent3) {
            return false;
        }

        // Any other event type is logged with a new IllegalStateException to capture a stack
        // trace, reported as an ErrorCode through host.reportError, and returned as unhandled.
        IllegalStateException exception = ExceptionFactory2.newIllegalState();
        AppLogger logger = LogRegistry.LOGGER;
        String tag = decode(225, 252, -5493);
        StringBuilder sb = SharedHelpers.newBuilder();
        String msg = SharedHelpers.buildWith(event, decode(252, 287, -5417), sb);
        logger.logThrowable(tag, msg, exception);
        String msg2 = decode(287, 308, -5606);
        this.host.reportError(new ErrorCode(msg2));
        return false;
    }

    /**
     * The keys are negative. Each short entry is widened to int with its sign before the XOR, and
     * the char cast keeps only the low 16 bits of the result.
     */
    private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
        decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
}

    /**
     * Starting hands a VerificationTask to host.post rather than running base start logic directly
     * in this call.
     */
    @Override
    public void onStart() {
        this.host.post(new VerificationTask(this));
    }

    /**
     * Stopping likewise hands a ResetStateTask to host.post instead of running base stop logic
     * inline.
     */
    @Override
    public void onStop() {
        this.host.post(new ResetStateTask(this));
    }

    /**
     * This private bridge is the only route to the base onStart, because this class overrides
     * onStart to post a task instead.
     */
    private void super$onStart() {
        super.onStart();
    }

    private void super$onStop() {
        super.onStop();
    }

    /**
     * Each log tag and message is a separate slice of this table with its own key; the slices run
     * back to back from 0 to 503.
     */
    private static short[] encodedChars = new short[] {
        -3288, -3282, -3285, -3231, -3297, -3278, -3288, -3272, -3276, -3283, -3266, -3287,
        -3266, -3265, -3320, -3281, -3270, -3281, -3266, -3297, -3266, -3273, -3266, -3268,
        -3270, -3281, -3266, -3335, -3354, -3349, -3343, -3359, -3347, -3340, -3353, -3344,
        -3353, -3354, -3329, -3432, -3454, -3344, -3385, -3391, -3385, -3381, -3372, -3385,
        -3386, -3454, -3359, -3379, -3380, -3380, -3385, -3391, -3370, -1785, -1768, -1771,
        -1777, -1761, -1773, -1782, -1767, -1778, -1767, -1768, -1791, -1690, -1668, -1740,
        -1731, -1742, -1736, -1744, -1735, -1777, -1752, -1731, -1746, -1752, -1761, -1741,
        -1742, -1742, -1735, -1729, -1752, -1739, -1741, -1742, -1676, -1675, -501, -492,
        -487, -509, -493, -481, -506, -491, -510, -491, -492, -499, -406, -400,
        -494, -508, -400, -480, -459, -478, -451, -455, -477, -477, -455, -449,
        -450, -477, -400, -450, -449, -476, -400, -457, -478, -463, -450, -476,
        -459, -460, -399, -2895, -2905, -2900, -2909, -2890, -2911, -2882, -2886, -2912,
        -2912, -2886, -2884, -2883, -2912, -2900, -2883, -2884, -2905, -2900, -2892, -2911,
        -2894, -2883, -2905, -2890, -2889, -8487, -8481, -8486, -8560, -8466, -8509, -8487,
        -8503, -8507, -8484, -8497, -8488, -8497, -8498, -8455, -8482, -8501, -8482, -8497,
        -8466, -8497, -8506, -8497, -8499, -8501, -8482, -8497, -9065, -9030, -9052, -9037,
        -9033, -9038, -9041, -8970, -9031, -9032, -8970, -9070, -9025, -9051, -9035, -9031,
        -9056, -9037, -9052, -9037, -9038, -8970, -9051, -9054, -9033, -9054, -9037, -8968,
        -8970, -9057, -9039, -9032, -9031, -9052, -9025, -9032, -9039, -5384, -5378, -5381,
        -5455, -5425, -5406, -5384, -5400, -5404, -5379, -5394, -5383, -5394, -5393, -5416,
        -5377, -5398, -5377, -5394, -5425, -5394, -5401, -5394, -5396, -5398, -5377, -5394,
        -5492, -5485, -5474, -5500, -5484, -5480, -5503, -5486, -5499, -5486, -5485, -5494,
        -5395, -5385, -5499, -5454, -5452, -5454, -5442, -5471, -5454, -5453, -5385, -5442,
        -5447, -5471, -5450, -5445, -5442, -5453, -5385, -5446, -5468, -5456, -5385, -5549,
        -5548, -5556, -5541, -5546, -5549, -5538, -5563, -5559, -5554, -5541, -5554, -5537,
        -5563, -5545, -5537, -5559, -5559, -5541, -5539, -5537, -582, -603, -600, -590,
        -606, -594, -585, -604, -589, -604, -603, -580, -549, -575, -596, -636,
        -635, -632, -640, -575, -590, -619, -621, -636, -640, -628, -575, -590,
        -636, -621, -617, -632, -638, -636, -575, -632, -622, -575, -638, -620,
        -621, -621, -636, -625, -619, -627, -616, -575, -632, -625, -575, -620,
        -622, -636, -561, -575, -575, -590, -636, -625, -635, -575, -638, -626,
        -625, -625, -636, -638, -619, -632, -626, -625, -575, -636, -621, -621,
        -626, -621, -7817, -7832, -7835, -7809, -7825, -7837, -7814, -7831, -7810, -7831,
        -7832, -7823, -7914, -7924, -7816, -7868, -7863, -7842, -7863, -7924, -7859, -7842,
        -7863, -7924, -7870, -7869, -7924, -7842, -7863, -7859, -7864, -7851, -7924, -7864,
        -7863, -7846, -7867, -7857, -7863, -7841, -7934, -7924, -7809, -7863, -7870, -7864,
        -7924, -7868, -7859, -7842, -7864, -7845, -7859, -7842, -7863, -7924, -7841, -7848,
        -7859, -7848, -7847, -7841, -7924, -7848, -7869, -7924, -7868, -7867, -7864, -7863,
        -2142, -2115, -2128, -2134, -2118, -2122, -2129, -2116, -2133, -2116, -2115, -2140,
        -2109, -2087, -2134, -2163, -2152, -2165, -2163, -2087, -2147, -2148, -2161, -2160,
        -2150, -2148, -2087, -2165, -2148, -2152, -2147, -2176, -2087, -2166, -2163, -2152,
        -2163, -2148, -2087, -2154, -2149, -2166, -2148, -2165, -2161, -2148, -2165
    };
}
