/*
 * Resolves which peer an incoming packet is aimed at and starts the matching connection step on a
 * PeerSession. The channel id chooses the message type to parse. A target message yields a UUID
 * that is looked up in the session's primary entries. A found entry is committed as a PeerRequest.
 * A missing entry marks the session as pending and creates a new pending connection from the
 * store. An error message only notifies the optional auxiliary listener, and any throwable is
 * rethrown unchanged.
 */
package app.media;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolveTargetTask extends Lambda implements Function0 {
    public final DirectBufferPacket packet;
    public final PeerSession peerSession;

    private static short[] encodedStrings = {21414, 21393, 21399, 21393, 21405, 21378, 21393, 21392, 21460, 21400, 21405, 21402, 21407, 21460, 21383, 21379, 21405, 21376, 21399, 21404, 21460, 21401, 21393, 21383, 21383, 21397, 21395, 21393, 21460, 21376, 21403, 21454, 21460, 18980, 18945, 18950, 18947, 18981, 18953, 18950, 18953, 18959, 18957, 18970, 18977, 18949, 18968, 18948, 18969, 18990, 18984, 18990, 18978, 19005, 18990, 18991, 19051, 18978, 18981, 19003, 19006, 19007, 19051, 18983, 18978, 18981, 18976, 19051, 18982, 18990, 19000, 19000, 18986, 18988, 18990, 19051, 18985, 18990, 18989, 18980, 19001, 18990, 19051, 18983, 18978, 18981, 18976, 19051, 19004, 18986, 19000, 19051, 19000, 18990, 19007, 19051, 19007, 18980, 19051, 18969, 18958, 18954, 18959, 18962, 19057, 19051, 19908, 19937, 19942, 19939, 19909, 19945, 19942, 19945, 19951, 19949, 19962, 19905, 19941, 19960, 19940, 20820, 20863, 20853, 20785, 20838, 20856, 20855, 20856, 20785, 20834, 20852, 20834, 20834, 20856, 20862, 20863, 25622, 25645, 25648, 25654, 25651, 25651, 25644, 25649, 25655, 25638, 25639, 25699, 25646, 25638, 25648, 25648, 25634, 25636, 25638, 25721, 25699, 22589, 22534, 22555, 22557, 22552, 22552, 22535, 22554, 22556, 22541, 22540, 22600, 22533, 22541, 22555, 22555, 22537, 22543, 22541, 22600, 22556, 22545, 22552, 22541, 18570, 18589, 18574, 18574, 18573, 18586, 18632, 18561, 18587, 18632, 18572, 18561, 18587, 18584, 18567, 18587, 18573, 18572};

    // XOR-decodes the slice [start, end) of the string table with the given key
    private static String decodeString(int start, int end, int key) {

        char[] arr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            arr[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(arr);
    }


    public ResolveTargetTask(PeerSession peerSession, DirectBufferPacket packet) {
        super(0);
        this.packet = packet;
        this.peerSession = peerSession;
    }

    @Override
    public Object invoke() {
        try {
            ProtoMessage msg;
            ProtoBytes targetBytes;
            int channelId;
            Checks.checkParameter(this.packet, 0);
            ByteBuffer byteBuffer = this.packet.buffer;
            // A packet without a buffer fails before parsing, with the same kind of throwable used
            // for an unknown channel.
            if (byteBuffer == null) {
                throw AndroidUtils.toThrowable(decodeString(182, 200, 18664));
            }
            ProtoReader reader = new ProtoReader(byteBuffer);
            channelId = this.packet.channelId;
            // Three channel ids are accepted: 4117 parses a TargetMessage, 4118 an ErrorMessage
            // and 4128 a TargetMessageV2. For example, channel 4128 yields a TargetMessageV2 whose
            // target field is read below. Any other id throws.
            if (channelId == 4117) {
                HandshakeBuilder parseFrom = HandshakeBuilder.parseFrom(TargetMessage.DEFAULT_INSTANCE, reader);
                Checks.checkNotNull(parseFrom);
                msg = (ProtoMessage) parseFrom;
            } else if (channelId == 4118) {
                HandshakeBuilder parseFrom2 = HandshakeBuilder.parseFrom(ErrorMessage.DEFAULT_INSTANCE, reader);
                Checks.checkNotNull(parseFrom2);
                msg = (ProtoMessage) parseFrom2;
            } else if (channelId == 4128) {
                HandshakeBuilder parseFrom3 = HandshakeBuilder.parseFrom(TargetMessageV2.DEFAULT_INSTANCE, reader);
                Checks.checkNotNull(parseFrom3);
                msg = (ProtoMessage) parseFrom3;
            } else {
                throw AndroidUtils.toThrowable(decodeString(158, 182, 22632));
            }


            // Both target message versions expose the same target bytes field, so after this
            // branch they share one path.
            if (msg instanceof TargetMessage) {
                TargetMessage targetMessage = (TargetMessage) msg;
                Checks.checkParameter(targetMessage, 0);
                targetBytes = targetMessage.target_;
            } else if (msg instanceof TargetMessageV2) {
                TargetMessageV2 targetMessageV2 = (TargetMessageV2) msg;
                Checks.checkParameter(targetMessageV2, 0);
                targetBytes = targetMessageV2.target_;
            } else {
                String str2 = decodeString(106, 121, 19848);
                // An error message ends the task here without any lookup or change to pending
                // state.
                if (msg instanceof ErrorMessage) {
                    DebugLogger.logDebug(decodeString(121, 137, 20753));
                    PeerSession peerSession = this.peerSession;
                    ErrorCallback2 errorCallback2 = peerSession.auxListener;
                    // The auxiliary listener is optional; without one the error is only logged.
                    if (errorCallback2 != null) {
                        errorCallback2.invoke(new ErrorEvent());
                    }
                    kotlin.Unit unit2 = kotlin.Unit.INSTANCE;

                    return unit2;
                }
                // A message of any other type is logged together with its value and then ignored.
                StringBuilder sb = SharedHelpers.newBuilder();
                String str = SharedHelpers.finishWithValue(msg, decodeString(137, 158, 25667), sb);
                // The empty argument array is copied into the varargs call, so the log message
                // carries no format arguments.
                Object[] objArr = new Object[0];

                Checks.checkParameter(str, 1);

                MediaLogger.logMessage(str2, str, Arrays.copyOf(objArr, objArr.length));
                return kotlin.Unit.INSTANCE;
            }
            // The target bytes are turned into a UUID, which serves both as the log value and as
            // the lookup key.
            UUID targetId = CommonHelpers.toUuid(ByteArrayUtil.toBytes(targetBytes));
            PeerSession peerSession2 = this.peerSession;
            UUID uuid = targetId;
            StringBuilder sb2 = SharedHelpers.newBuilder();
            String str3 = SharedHelpers.finishWithValue(targetId, decodeString(0, 33, 21492), sb2);
            Object[] objArr2 = new Object[0];

            String str4 = decodeString(33, 48, 19048);

            Checks.checkParameter(str3, 1);

            MediaLogger.logInfo(str4, str3, Arrays.copyOf(objArr2, objArr2.length));
            // Peers are found by exact UUID match in primaryEntries; a null result means the
            // target is not known yet.
            PeerEntry peerEntry = peerSession2.primaryEntries.get(uuid);
            if (peerEntry == null) {
                StringBuilder sb3 = SharedHelpers.newBuilder();
                String str5 = SharedHelpers.finishWithValue(targetId, decodeString(48, 106, 19019), sb3);
                DebugLogger.logDebug(str5);
                // The pending flag is set before the new pending connection is created and stored
                // on the session.
                peerSession2.sessionState.pending.set(true);
                peerSession2.pendingConnection = peerSession2.store.create();
            } else {
                PeerRequest request = new PeerRequest(peerEntry, peerSession2);
                // A known peer is wrapped in a request bound to this session and handed to
                // commitPending.
                PeerSession.commitPending(peerSession2, request);
            }

            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Routing every failure through rethrow keeps checked exceptions unchanged, even
            // though invoke declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged; the return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
