/*
 * Handles a completed handshake. It builds a new LinkSession from the result's endpoints, filters
 * and ids, installs it as this$0's currentLink, and resets side state and the tracker. For a
 * PRIMARY result, it flushes and rebinds the main state to the new link and starts it. A
 * PeerSession is created and wired to listeners only when the holder has none yet. PRIMARY results
 * then fire the ready callback and refresh the optional flags and secure channel. Any other kind
 * opens a session through openSession and sends the Result's value to ShutdownAction or
 * ErrorShutdownAction.
 */
package app.media;

import com.facebook.wearable.datax.Connection;
import com.meta.common.monad.railway.Result;

import java.util.UUID;
import kotlin.jvm.internal.Lambda;

public final class DeviceConnectionHandler extends Lambda implements ErrorCallback2 {
    private static short[] ENCODED = {22023, 22030, 22017, 22027, 22019, 22026, 22051, 22022, 22017, 22020, 22076, 22026,
            22043, 22042, 22047, 22101, 22095, 22022, 22017, 22025, 22016, 22098, 25846, 25791, 25785, 25754, 25791,
            25784, 25789, 25835, 22598, 22603, 22599, 22544, 22630, 22595, 22596, 22593, 22607, 22606, 22638, 22607,
            22620, 22595, 22601, 22607, 22227, 22234, 22229, 22239, 22231, 22238, 22263, 22226, 22229, 22224, 22248,
            22238, 22223, 22222, 22219, 22145, 22171, 22266, 22223, 22223, 22234, 22232, 22227, 22171, 22234, 22229,
            22239, 22171, 22234, 22232, 22223, 22226, 22221, 22234, 22223, 22238, 22171, 22228, 22229, 22171, 22219,
            22226, 22219, 22238, 22231, 22226, 22229, 22238, 20852, 20814, 20815, 20811, 20814, 20815, 20763, 20826,
            20824, 20815, 20818, 20813, 20826, 20815, 20830, 20831, 23890, 23899, 23892, 23902, 23894, 23903, 23926,
            23891, 23892, 23889, 23913, 23903, 23886, 23887, 23882, 23808, 23834, 23892, 23903, 23885, 23926, 23891,
            23892, 23889, 23834, 23886, 23874, 23815, 24830, 24748, 24742, 24803, 26550, 26554, 26606, 26595, 26602,
            26623, 26535, 26488, 26484, 26407, 26400, 26421, 26400, 26417, 26473, 24524, 24517, 24522, 24512, 24520,
            24513, 24552, 24525, 24522, 24527, 24567, 24513, 24528, 24529, 24532, 24478, 24452, 24520, 24525, 24522,
            24527, 24553, 24517, 24522, 24517, 24515, 24513, 24534, 24452, 24519, 24534, 24513, 24517, 24528, 24513,
            24512, 23590, 23553, 23572, 23559, 23553, 23580, 23579, 23570, 23637, 23577, 23580, 23579, 23582, 23637,
            23558, 23554, 23580, 23553, 23574, 23581, 23641, 23637, 23553, 23572, 23559, 23570, 23568, 23553, 23590,
            23553, 23572, 23553, 23568, 23624};
    /**
     * The entry the new LinkSession is built on. It is checked for null only when a handshake
     * result arrives, not at construction.
     */
    public final PeerEntry $ioLink;

    public final WearableSessionHolder this$0;

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Keeps the entry and the session holder. super(1) declares a single-argument function.
     */
    public DeviceConnectionHandler(PeerEntry entry, WearableSessionHolder sessionHolder) {
        super(1);
        this.this$0 = sessionHolder;
        this.$ioLink = entry;
    }

    @Override
    public final Object invoke(Object obj) {
        HandshakeResult handshakeResult = (HandshakeResult) obj;
        // A null result is rejected before any state is touched.
        SharedChecks.checkNotNull(handshakeResult, 0);

        WearableSessionHolder g = this$0;
        PeerEntry en = $ioLink;

        StringBuilder builder = SharedHelpers.newStringBuilder().append(decode(0, 22, 22127)).append(handshakeResult)
                .append(decode(22, 30, 25814));
        // Logs the previous currentLink, because the field is replaced only further down.
        String message = CollectionFactory.appendToString(g.currentLink, builder);
        String tag = decode(30, 46, 22570);
        MediaLogger.log(tag, message);
        // The aux state is reset and its output taken, and the tracker is reset, all before the
        // new link is built and assigned.
        SessionSideState h = g.auxState;
        h.reset();
        h.takeOutput();
        g.tracker.reset();
        UUID uuid = handshakeResult.primaryId;
        UUID uuid2 = handshakeResult.secondaryId;
        BufferFilter filter = handshakeResult.primaryFilter;
        BufferFilter filter2 = handshakeResult.secondaryFilter;
        SharedChecks.checkNotNull(en, 0);
        // The result's primary and secondary filters and ids go into the link in that order, after
        // the entry.
        LinkSession link = new LinkSession(en, filter, filter2, uuid, uuid2);
        // From here on currentLink is the new link, including for the listeners and callbacks
        // invoked below.
        g.currentLink = link;
        SessionKind kind = handshakeResult.kind;
        if (kind == SessionKind.PRIMARY) {
            MediaLogger.log(tag, decode(46, 94, 22203));
            SessionSideState h2 = g.mainState;

            // Any held output is taken and flushed. A flush failure is reported and does not stop
            // the rebind that follows.
            OutputHolder output = h2.takeOutput();
            if (output != null) {
                try {
                    output.stream.flush();
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
            // For the main state the order is bind to the link, optional log, reset, configure
            // with the link and handshake options, and begin last.
            h2.bind(link);
            // The extra log line is written only when the main state's enabled flag is set.
            if (ArrayFiller.isSet(h2.enabledFlag)) {
                MediaLogger.log(h2.tag, decode(94, 110, 20795));
            }
            h2.reset();
            h2.configure(link, handshakeResult.options);
            h2.begin();
        }
        StringBuilder stringBuilder2 = SharedHelpers.newStringBuilder();
        stringBuilder2 = stringBuilder2.append(decode(110, 138, 23866));
        StringBuilder stringBuilder3 = stringBuilder2.append(link.primaryEndpoint);
        stringBuilder3.append(decode(138, 142, 24798));
        StringBuilder stringBuilder4 = stringBuilder3.append(link.secondaryEndpoint);
        // separator and channelInfo are kept in locals because the non-primary branch logs them
        // again.
        String separator = decode(142, 149, 26522);
        stringBuilder4.append(separator);
        ChannelInfo channelInfo = link.channelInfo;
        StringBuilder stringBuilder5 = stringBuilder4.append(channelInfo);
        MediaLogger.log(tag, SharedHelpers.appendValue(kind, decode(149, 157, 26452), stringBuilder5));
        PeerSession peerSession = g.peerSession;
        // A PeerSession is created only when the holder has none. Later handshakes reuse the
        // existing one, and this code does not pass the new link to it.
        if (peerSession == null) {
            Connection connection = g.connection;
            SessionSideState h8 = g.mainState;
            peerSession = new PeerSession(link, h8, connection);
            MediaLogger.log(tag, decode(157, 193, 24484));
            g.peerSession = peerSession;
            // The state listener, the aux listener and the ResetStateAction entry are attached
            // only on this first creation, so repeated handshakes do not add duplicates.
            SessionTask sessionTask = new SessionTask(g, 20);
            peerSession.stateListener = sessionTask;
            SessionListener sessionListener = new SessionListener(g);
            peerSession.auxListener = sessionListener;

            g.listeners.add(new ResetStateAction(g));
        }
        if (kind == SessionKind.PRIMARY) {
            // The ready callback receives the holder itself, after the link and session are in
            // place.
            g.readyCallback.invoke(g);

            FlagsHolder flags = g.flags;
            // flags and secureChannel are optional, and when either is null its step is skipped.
            if (flags != null) {
                flags.refresh();
            }
            SecureChannel channel = g.secureChannel;
            if (channel != null) {
                channel.resume();
            }
        } else {
            StringBuilder stringBuilder6 = SharedHelpers.newStringBuilder();
            stringBuilder6 = stringBuilder6.append(decode(193, 227, 23669));
            StringBuilder stringBuilder7 = stringBuilder6.append(kind);

            MediaLogger.log(tag, SharedHelpers.appendValue(channelInfo, separator, stringBuilder7));
            // The session is opened with the same options, the shared PeerSession and the
            // non-primary kind.
            Result result = WearableSessionHolder.openSession(link, handshakeResult.options, peerSession, g, kind);
            final ShutdownAction shutdown = new ShutdownAction(g);
            // A01 is the success flag. Exactly one of the two actions runs, and it receives A00.
            boolean succeeded = result.A01;
            if (succeeded) {
                shutdown.invoke(result.A00);
            }
            final ErrorShutdownAction errorShutdown = new ErrorShutdownAction(g);
            if (!succeeded) {
                errorShutdown.invoke(result.A00);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
