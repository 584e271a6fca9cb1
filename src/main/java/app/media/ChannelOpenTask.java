/*
 * Opens the local data channel for a channel controller and announces a bound channel to the
 * session handler. invoke first clears the controller's state, then walks channelHolder.frame to
 * its session and session channel. When all three exist, it opens a LocalChannel on that
 * connection, routes the channel's receive, close and error callbacks to the controller, stores it
 * as the holder's openChannel and dispatches a BindEvent. When any link is null, it logs an
 * exception and fails the handler instead, so each call takes exactly one of the two outcomes.
 */
package app.media;

import com.facebook.wearable.datax.Connection;
import com.facebook.wearable.datax.LocalChannel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelOpenTask extends Lambda implements Function0 {
    private static short[] ENCODED = {17950, 17951, 17966, 17940, 17951, 17925, 17940, 17923, 17966, 17948, 17940, 17941,
            17944, 17936, 17966, 17922, 17925, 17923, 17940, 17936, 17948, 17966, 17922, 17940, 17923, 17927, 17944,
            17938, 17940, 17966, 17936, 17925, 17938, 17966, 17922, 17925, 17936, 17925, 17940, 17396, 17404, 17405,
            17392, 17400, 17350, 17386, 17389, 17387, 17404, 17400, 17396, 17350, 17386, 17404, 17387, 17391, 17392,
            17402, 17404, 17350, 17402, 17398, 17399, 17399, 17404, 17402, 17389, 17392, 17398, 17399, 17350, 17387,
            17404, 17384, 17388, 17404, 17386, 17389, 23938, 23946, 23947, 23942, 23950, 23984, 23964, 23963, 23965,
            23946, 23950, 23938, 23984, 23964, 23946, 23965, 23961, 23942, 23948, 23946, 23984, 23948, 23936, 23937,
            23937, 23946, 23948, 23963, 23946, 23947, 24113, 24119, 24114, 24184, 24079, 24103, 24102, 24107, 24099,
            24081, 24118, 24112, 24103, 24099, 24111, 24081, 24103, 24112, 24116, 24107, 24097, 24103, 24067, 24118,
            24097, 24081, 24118, 24099, 24118, 24103, 24070, 24103, 24110, 24103, 24101, 24099, 24118, 24103, 16856,
            16846, 16838, 16839, 16842, 16834, 16860, 16848, 16855, 16849, 16838, 16834, 16846, 16860, 16848, 16838,
            16849, 16853, 16842, 16832, 16838, 16862, 16825, 16803, 16854, 16877, 16866, 16865, 16879, 16870, 16803,
            16887, 16876, 16803, 16864, 16881, 16870, 16866, 16887, 16870, 16803, 16879, 16876, 16864, 16866, 16879,
            16803, 16864, 16875, 16866, 16877, 16877, 16870, 16879, 16803, 16869, 16876, 16881, 16803, 16878, 16870,
            16871, 16874, 16866, 16803, 16880, 16887, 16881, 16870, 16866, 16878, 16874, 16877, 16868, 22968, 22960,
            22961, 22972, 22964, 22954, 22950, 22945, 22951, 22960, 22964, 22968, 22954, 22950, 22960, 22951, 22947,
            22972, 22966, 22960, 22954, 22966, 22973, 22964, 22971, 22971, 22960, 22969, 22954, 22971, 22970, 22945,
            22954, 22966, 22951, 22960, 22964, 22945, 22960, 22961};
    /**
     * Controller that owns the handler, tracer and channel holder used here, and that receives the
     * callbacks of the opened channel.
     */
    public final ChannelController $controller;

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChannelOpenTask(ChannelController controller) {
        this.$controller = controller;
        super(0);
    }

    @Override
    public final Object invoke() {
        // clearState runs first, before the frame is checked, so it happens on both the success
        // and the failure branch.
        ChannelController.clearState($controller);
        EventTracer tracer = $controller.handler.tracer;
        if (tracer != null) {
            tracer.mark(decode(0, 39, 18033));
        }
        ChannelController controller = $controller;
        SessionHandler handler = controller.handler;
        ChannelHolder channelHolder = handler.channelHolder;
        // This is the same handler's tracer read again; each mark is guarded against a null tracer
        // on its own.
        EventTracer handlerTracer = handler.tracer;
        if (handlerTracer != null) {
            handlerTracer.mark(decode(39, 78, 17305));
        }
        Frame frame = channelHolder.frame;
        Session session;
        SessionChannel sessionChannel;
        // The assignments inside the condition short-circuit: a null frame skips the session read,
        // and a null session skips the session channel read, so the else branch covers all three
        // missing cases.
        if (frame != null && (session = frame.session) != null && (sessionChannel = session.sessionChannel) != null) {
            Connection connection = sessionChannel.session.connection;
            // The channel is built on the connection of the session channel's own session field,
            // not on the frame's session read above.
            LocalChannel localChannel = new LocalChannel(connection, 51350);
            localChannel.onReceived = new DataxReceiving(controller);
            localChannel.onClosed = new ChannelClosed(controller);
            localChannel.onError = new ChannelError(controller);
            // The holder receives the channel only after all three callbacks have been assigned.
            channelHolder.openChannel = localChannel;
            SessionHandler openHandler = controller.handler;
            EventTracer openTracer = openHandler.tracer;
            if (openTracer != null) {
                openTracer.mark(decode(78, 108, 24047));
            }
            // A separate Channel is created through ChannelFactory from the handler's owner, the
            // handler itself and SessionHandler.CHANNEL_TYPE, and is wrapped in a BindEvent
            // dispatched on that same handler.
            Channel bind = ChannelFactory.create(openHandler.owner, openHandler, SessionHandler.CHANNEL_TYPE, 3);
            openHandler.dispatch(new BindEvent(bind));
        } else {
            // Failure path: the log call passes a null throwable because nothing was thrown here,
            // only objects were missing.
            LogRegistry.logger.logException(decode(108, 146, 24130), decode(146, 220, 16771), null);
            SessionHandler failHandler = controller.handler;
            String reason = decode(220, 260, 23029);
            // The handler is failed with an ErrorCode built from the decoded reason, a null second
            // argument and true; openChannel is left as it was.
            failHandler.fail(new ErrorCode(reason), null, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
