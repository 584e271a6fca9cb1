/*
 * Reacts to a wearable session holder reported as connected. A notice is reported first if a
 * notifier is set, and the rest runs only when the holder's device UUID equals the UUID this
 * attempt was created for. If the handler already holds a frame whose payload is missing or not
 * ready, it either requests an exit or does nothing. Otherwise it stores a new frame for the
 * holder, drops the UUID from the static ConnectionState registry, reports progress and dispatches
 * a BindEvent. All shared state is reached through scheduler.handler, so this object keeps only
 * the scheduler and the target UUID.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeviceConnectedHandler extends Lambda implements Function1 {
    private static short[] ENCODED = {18636, 18633, 18638, 18635, 18629, 18628, 18687, 18625, 18640, 18640, 18687, 18637,
            18625, 18638, 18625, 18631, 18629, 18642, 18687, 18628, 18629, 18646, 18633, 18627, 18629, 18687, 18625,
            18628, 18628, 18629, 18628, 17881, 17887, 17882, 17808, 17913, 17861, 17865, 17857, 17871, 17886, 17897,
            17861, 17860, 17860, 17871, 17865, 17886, 17859, 17861, 17860, 17913, 17886, 17867, 17886, 17871, 17902,
            17871, 17862, 17871, 17869, 17867, 17886, 17871, 17916, 17816, 23686, 23687, 23725, 23692, 23711, 23680,
            23690, 23692, 23720, 23693, 23693, 23692, 23693, 23753, 23695, 23686, 23707, 23753, 20897, 20900, 20899,
            20902, 20904, 20905, 20882, 20908, 20925, 20925, 20882, 20896, 20908, 20899, 20908, 20906, 20904, 20927,
            20882, 20911, 20921, 20910, 20882, 20910, 20898, 20899, 20899, 20904, 20910, 20921, 20900, 20898, 20899,
            20882, 20926, 20920, 20910, 20910, 20904, 20926, 20926, 16727, 16753, 16743, 16743, 16737, 16759, 16759,
            16676, 16759, 16755, 16749, 16752, 16743, 16748, 16749, 16746, 16739, 16676, 16752, 16747, 16676, 16723,
            16749, 16738, 16749, 16676, 16704, 16749, 16758, 16737, 16743, 16752, 23794, 23788, 23779, 23788, 23770,
            23777, 23788, 23799, 23776, 23782, 23793, 23770, 23782, 23786, 23787, 23787, 23776, 23782, 23793, 23776,
            23777};
    public final RetryScheduler scheduler;
    /**
     * The UUID of the device this attempt targets. Holders for any other device get only the first
     * notice and change nothing.
     */
    public final UUID attemptDeviceUUID;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public DeviceConnectedHandler(RetryScheduler scheduler, UUID uuid) {
        super(1);
        this.scheduler = scheduler;
        this.attemptDeviceUUID = uuid;
    }

    @Override
    public Object invoke(Object holderObj) {
        WearableSessionHolder holder = (WearableSessionHolder) holderObj;
        SharedChecks.checkNotNull(holder, 0);
        Notifier notifier = this.scheduler.handler.notifier;
        if (notifier != null) {
            notifier.report(decode(0, 31, 18592));
        }
        UUID deviceUuid = holder.deviceUuid;
        if (SharedChecks.areEqual(deviceUuid, this.attemptDeviceUUID)) {
            AppLogger logger = LogRegistry.appLogger;
            String logTag = decode(31, 66, 17834);
            logger.logDebug(logTag, SharedHelpers.describeUuid(deviceUuid, decode(66, 84, 23785), SharedHelpers.newBuilder()));

            // The existing frame decides the path. With no frame, or with a frame whose payload is
            // ready, control falls through and that frame is replaced. With a null payload, or
            // with a payload that is not ready while the state is not CONNECTED, the method
            // returns without changes. With a payload that is not ready while the state is
            // CONNECTED, it requests an exit.
            Frame existingFrame = this.scheduler.handler.frameHolder.frame;
            if (existingFrame != null) {
                WearableSessionHolder existingPayload = existingFrame.payload;
                if (existingPayload == null || !existingPayload.isReady()) {
                    WearableSessionHolder existingPayload2 = existingFrame.payload;
                    if (existingPayload2 != null && !existingPayload2.isReady()
                            && this.scheduler.handler.config.state == SharedConstants.CONNECTED) {
                        logger.logDebug(logTag, decode(125, 157, 16644));

                        PerfTracker perf = this.scheduler.handler.perf;
                        // The same marker text is used both for the perf marker point and for the
                        // notifier report, so the two record identical labels.
                        String marker = decode(157, 178, 23685);
                        // A marker point is recorded only when a tracker exists and its tag is
                        // non-empty. The phase is set whenever a tracker exists, even one with an
                        // empty tag.
                        if (perf != null && !CamelCaseHelper.isNullOrEmpty(perf.tag)) {
                            perf.markers.markerPoint(325398066, marker);
                        }
                        PerfTracker perf2 = this.scheduler.handler.perf;
                        if (perf2 != null) {
                            perf2.setPhase(2);
                        }

                        Notifier notifier3 = this.scheduler.handler.notifier;
                        if (notifier3 != null) {
                            notifier3.report(marker);
                        }

                        // The exit request goes to the handler's onStateChanged callback. The
                        // following return skips frame creation, so the frame that is not ready
                        // stays in place.
                        this.scheduler.handler.onStateChanged.invoke(new ExitRequest(true));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }

            // The new frame overwrites whatever frame was stored before, including one whose
            // payload was ready.
            Frame newFrame = new Frame(holder, null, deviceUuid);
            this.scheduler.handler.frameHolder.frame = newFrame;
            // The registry is a static field of ConnectionState, so this removal is visible
            // through every ConnectionState and not only through this handler.
            ConnectionState.registry.remove(deviceUuid);

            Notifier notifier2 = this.scheduler.handler.notifier;
            if (notifier2 != null) {
                notifier2.report(decode(84, 125, 20941));
            }

            ConnectionState connection = this.scheduler.handler;
            // The channel reference is derived from the handler itself. Dispatching the BindEvent
            // on that same handler is the last step, after the frame has been stored.
            ChannelRef ref = ConnectionState.refFor(connection);
            connection.dispatch(new BindEvent(ref));
        }
        return kotlin.Unit.INSTANCE;
    }
}
