/*
 * Performs one handshake attempt on a local session channel and waits for its outcome. invoke logs
 * the frame's correlation id, runs the starter's base start, clears the started flag and installs
 * a fresh pending future. It then opens a LocalChannel on the frame's session connection, with
 * callbacks routed to the starter, and sends a HandshakeMessage carrying the configured app id.
 * Next it blocks for up to 7000 ms on the pending future. A non-failure result publishes the
 * channel on the holder, and a result with an exception schedules ChannelFailureTask.
 */
package app.media;

import com.facebook.wearable.datax.Connection;
import com.facebook.wearable.datax.LocalChannel;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandshakeSendTask extends Lambda implements Function0 {
    private static short[] ENCODED = {19168, 19174, 19171, 19113, 19136, 19165, 19154, 19171, 19171, 19166, 19186, 19197,
            19186, 19188, 19190, 19169, 19136, 19175, 19186, 19175, 19190, 19159, 19190, 19199, 19190, 19188, 19186,
            19175, 19190, 21511, 21519, 21522, 21507, 21533, 21516, 21516, 21507, 21521, 21533, 21522, 21533, 21531,
            21529, 21518, 21505, 21628, 21520, 21557, 21554, 21559, 21561, 21560, 21628, 21560, 21561, 21546, 21557,
            21567, 21561, 21628, 18438, 18439, 18486, 18444, 18439, 18461, 18444, 18459, 18486, 18458, 18439, 18486,
            18440, 18457, 18457, 18486, 18436, 18440, 18439, 18440, 18446, 18444, 18459, 18486, 18458, 18461, 18440,
            18461, 18444, 18848, 18856, 18869, 18852, 18874, 18859, 18859, 18852, 18870, 18874, 18869, 18874, 18876,
            18878, 18857, 18854, 18881, 18907, 18824, 18837, 18874, 18827, 18827, 18870, 18842, 18837, 18842, 18844,
            18846, 18825, 18872, 18835, 18842, 18837, 18837, 18846, 18839, 18901, 18824, 18846, 18837, 18847, 18903,
            18907, 18824, 18831, 18842, 18825, 18831, 18907, 18871, 18856, 18907, 18825, 18846, 18826, 18830, 18846,
            18824, 18831, 18907, 18848, 18832, 18829, 18876, 18818, 18835, 18835, 18876, 18830, 18818, 18829, 18818,
            18820, 18822, 18833, 18876, 18832, 18839, 18818, 18833, 18839, 18876, 18833, 18822, 18834, 18838, 18822,
            18832, 18839, 18646, 18654, 18627, 18642, 18636, 18653, 18653, 18642, 18624, 18636, 18627, 18636, 18634,
            18632, 18655, 18640, 18605, 18628, 18659, 18681, 18664, 18687, 18659, 18668, 18657, 18605, 18632, 18687,
            18687, 18658, 18687, 18593, 18605, 18625, 18658, 18670, 18668, 18657, 18638, 18661, 18668, 18659, 18659,
            18664, 18657, 18605, 18670, 18658, 18680, 18657, 18665, 18605, 18659, 18658, 18681, 18605, 18667, 18660,
            18659, 18665, 18605, 18687, 18664, 18670, 18664, 18660, 18683, 18664, 18687, 20303, 20295, 20314, 20299,
            20309, 20292, 20292, 20299, 20313, 20309, 20314, 20309, 20307, 20305, 20294, 20297, 20276, 20311, 20347,
            20346, 20346, 20337, 20343, 20320, 20276, 20327, 20321, 20343, 20343, 20337, 20327, 20327};
    /**
     * Starter that supplies the handler, the started flag, the attempt counter and the pending
     * future that invoke uses.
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

    public HandshakeSendTask(SessionStarter starter) {
        this.$starter = starter;
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            AppLogger logger = LogRegistry.logger;
            SessionStarter starter = $starter;
            String tag = decode(0, 29, 19091);
            StringBuilder builder = StringUtils.newBuilder().append(decode(29, 60, 21596));
            Frame frame = starter.handler.channelHolder.frame;
            Object result = null;
            // The correlation id is hex-encoded only when a frame exists; otherwise null is
            // appended to the message.
            logger.logDebug(tag, StringUtils.appendValue(frame != null ? Bytes.toHex(frame.correlationId) : null, builder));
            SessionStarter.invokeSuperStart($starter);
            EventTracer tracer = $starter.handler.tracer;
            if (tracer != null) {
                tracer.mark(decode(60, 89, 18537));
            }
            SessionStarter activeStarter = $starter;
            ChannelHolder channelHolder = activeStarter.handler.channelHolder;
            // The flag is cleared and a new future is installed before the channel is opened, so
            // the future that the wait below reads is the one created for this attempt.
            activeStarter.started.set(false);
            SessionStarter.setPendingFuture(activeStarter, new CompletableFuture<>());
            Frame currentFrame = channelHolder.frame;
            LocalChannel channel;
            // When the frame, its session or the session channel is null, channel stays null and
            // nothing is sent, yet the code still falls through to the timed wait below.
            if (currentFrame != null) {
                Session session = currentFrame.session;
                if (session != null) {
                    SessionChannel sessionChannel = session.sessionChannel;
                    if (sessionChannel != null) {
                        Connection connection = sessionChannel.session.connection;
                        channel = new LocalChannel(connection, 28);
                        channel.onReceived = new DataxSessionReceiving(activeStarter);
                        channel.onClosed = new SessionClosed(activeStarter);
                        channel.onError = new SessionError(activeStarter);
                        // The attempt number is logged one-based: with attempts at 0, the message
                        // ends in 1 followed by ']'.
                        logger.logDebug(tag, BuilderStrings.finishWith(StringUtils.newBuilder().append(decode(89, 151, 18939)).append(activeStarter.attempts.get() + 1), ']'));
                        SessionHandler handler = activeStarter.handler;
                        EventTracer handlerTracer = handler.tracer;
                        String marker = decode(151, 179, 18915);
                        if (handlerTracer != null) {
                            handlerTracer.mark(marker);
                        }
                        try {
                            MessageBuilder messageBuilder = ((BaseMessage) HandshakeMessage.DEFAULT_INSTANCE).createBuilder();
                            AppIds appIds = AppIds.of(handler.config.appIdConfig);
                            ((HandshakeMessage) BuilderAccess.getInstance(messageBuilder)).appID_ = appIds.getAppId();
                            byte[] bytes = ((SerializableMessage) messageBuilder.build()).toByteArray();
                            // The payload is a copy of the serialized bytes, so the packet does
                            // not share the array returned by toByteArray.
                            byte[] payload = Arrays.copyOf(bytes, bytes.length);
                            channel.send(new DirectBufferPacket(2000, payload));
                        } catch (FailureException e) {
                            // Only a FailureException whose error code is 49156 is tolerated and
                            // logged as a warning. Any other code is rethrown and leaves invoke
                            // through the outer catch without waiting.
                            if (e.error.code != 49156) {
                                throw e;
                            }
                            logger.logWarn(tag, decode(179, 248, 18573), e);
                        }
                    } else {
                        channel = null;
                    }
                } else {
                    channel = null;
                }
            } else {
                channel = null;
            }
            try {
                // get with a 7000 ms limit blocks this thread. A timeout, an interruption or an
                // exceptional completion is caught and turned into a failure object by
                // ResultFactory.createFailure, so the steps below see a result value instead of an
                // exception.
                CompletableFuture pendingFuture = SessionStarter.getPendingFuture(activeStarter);
                if (pendingFuture != null) {
                    result = (Boolean) pendingFuture.get(7000L, TimeUnit.MILLISECONDS);
                }
            } catch (Throwable th) {
                result = ResultFactory.createFailure(th);
            }
            // Any result that is not a FailedCall, including null when no future was present,
            // stores the channel on the holder; if no channel was opened above, this stores null.
            if (!(result instanceof FailedCall)) {
                logger.logDebug(tag, decode(248, 280, 20244));
                channelHolder.channel = channel;
            }
            // A failure result schedules ChannelFailureTask on the starter instead of throwing, so
            // invoke still returns Unit.
            if (ResultUtils.exceptionOrNull(result) != null) {
                activeStarter.schedule(new ChannelFailureTask(activeStarter));
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable escaping the body, including a rethrown FailureException, propagates
            // unchanged through sneakyThrow, because Function0.invoke declares no checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
