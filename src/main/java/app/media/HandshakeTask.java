/*
 * Completes the receiving side of a link handshake on a SecureChannel from one incoming packet.
 * The packet must arrive on channel 2 and hold a LinkHandshakeMessage. Its public key, IV and seed
 * are loaded into the channel's CipherBuilder. The method logs a verbose report of the resulting
 * values and builds a decryption Framing and a FrameUnpacker from it. It then marks the channel's
 * interrupt state with HANDSHAKE_COMPLETE, installs the unpacker in the session slot, and
 * dispatches the unpacker and builder events in that order. Any failure, checked or not, is
 * rethrown unchanged through rethrow.
 */
package app.media;

import com.facebook.wearable.airshield.security.InitializationVector;
import com.facebook.wearable.airshield.security.PublicKey;
import com.facebook.wearable.airshield.stream.CipherBuilder;
import com.facebook.wearable.airshield.stream.Framing;

import java.nio.ByteBuffer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandshakeTask extends Lambda implements Function0 {
    public final SecureChannel secureChannel;
    public final DirectBufferPacket packet;


    private static short[] encodedStrings = {20021, 19970, 19972, 19970, 19982, 19985, 19982, 19977, 19968, 20039, 19978, 19970,
            19988, 19988, 19974, 19968, 19970, 20039, 19976, 19977, 20039, 19988, 19970, 19989, 19985, 19982, 19972,
            19970, 20061, 20039, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037,
            26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037,
            26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037, 26037,
            26037, 26037, 26037, 26037, 26037, 26037, 26037,
            23943, 23980, 23971, 23968, 23982, 23975, 24034, 23974, 23975, 23969, 23984, 23995, 23986, 23990, 23979,
            23981, 23980, 24056, 24484, 24487, 24501, 24483, 24572, 24550, 26375, 26385, 26385, 26384, 26446, 26452,
            26437, 26434, 26437, 26456, 26437, 26445, 26432, 26437, 26454, 26445, 26456, 26437, 26435, 26434, 26380,
            26458, 26441, 26447, 26456, 26435, 26462, 26390, 26380, 19814, 19821, 19812, 19817, 19817, 19808, 19819,
            19810, 19808, 19775, 19749, 21364, 21367, 21368, 21370, 21286, 21308, 26533, 26528, 26551, 26553, 26556,
            26550, 26613, 26558, 26544, 26540, 26607, 26613, 17677, 17671, 17791, 17720, 17722, 17713, 17722, 17709,
            17726, 17707, 17722, 17723, 17791, 17724, 17719, 17726, 17715, 17715, 17722, 17713, 17720, 17722, 17765,
            17791, 18916, 18881, 18886, 18883, 18939, 18893, 18908, 18909, 18904, 16506, 16449, 16476, 16474, 16479,
            16479, 16448, 16477, 16475, 16458, 16459, 16399, 16450, 16458, 16476, 16476, 16462, 16456, 16458, 16399,
            16475, 16470, 16479, 16458, 17537, 17558, 17541, 17541, 17542, 17553, 17603, 17546, 17552, 17603, 17543,
            17546, 17552, 17555, 17548, 17552, 17542, 17543};

    // XOR-decodes the slice [start, end) of the string table with the given key
    private static String decodeString(int start, int end, int key) {

        char[] arr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            arr[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(arr);
    }


    public HandshakeTask(SecureChannel secureChannel, DirectBufferPacket packet) {
        super(0);
        this.secureChannel = secureChannel;
        this.packet = packet;
    }

    @Override
    public Object invoke() {
        try {
            boolean hasParameters;
            // Recording the event is best effort: an IllegalStateException raised while naming the
            // channel type or adding the event is dropped, so the handshake still proceeds.
            try {
                EventLog events = secureChannel.events;
                StringBuilder eventText = SharedHelpers.newBuilder().append(decodeString(0, 30, 20071));
                String text = SharedHelpers.finish(ChannelTypeNames.describe(ChannelTypes.fromId(packet.channelId)), eventText);
                events.add(new LogEvent(text));
            } catch (IllegalStateException e) {
            }
            Checks.checkParameter(this.packet, 0);
            ByteBuffer byteBuffer = this.packet.buffer;
            // A packet without a buffer cannot be parsed, so the task fails before any cipher
            // state is touched.
            if (byteBuffer == null) {
                throw AndroidUtils.toThrowable(decodeString(215, 233, 17635));
            }
            ProtoReader reader2 = new ProtoReader(byteBuffer);
            // Only channel 2 carries the handshake; a packet on any other channel falls to the
            // throw in the else branch.
            if (this.packet.channelId == 2) {
                HandshakeBuilder parseFrom = HandshakeBuilder.parseFrom(LinkHandshakeMessage.DEFAULT_INSTANCE, reader2);
                LinkHandshakeMessage message = (LinkHandshakeMessage) parseFrom;
                Checks.checkNotNull(message);

                CipherBuilder builder = SecureChannel.createBuilder(this.secureChannel);
                PublicKeyCompanion companion = PublicKey.Companion;
                byte[] publicKeyBytes = ByteArrayUtil.toBytes(message.publicKey_);
                // The key and the IV are each built empty and then given their raw bytes through
                // the generated accessor, rather than being passed the bytes in a constructor.
                PublicKey remoteKey = new PublicKey(null);
                PublicKey._access$setRaw(remoteKey, publicKeyBytes);
                builder.setRemotePublicKey(remoteKey);
                IvCompanion companion2 = InitializationVector.Companion;
                byte[] ivBytes = ByteArrayUtil.toBytes(message.iv_);
                InitializationVector iv = new InitializationVector();
                InitializationVector._access$setRaw(iv, ivBytes);
                builder.setInitializationVector(iv);
                builder.setSeed(message.seed_.copyBytes());

                // The parameters flag feeds both the report line and buildDecryptionFraming, so
                // both see the same value.
                hasParameters = ReportLines.hasParameters(message.parameters_);
                StringBuilder sb = SharedHelpers.newBuilder();
                // The separator returned with the header is passed to every later line, so the
                // whole report uses one delimiter.
                char separator = ReportText.appendHeader(decodeString(30, 76, 26008), sb);
                StringBuilder line = ReportLines.startLine(decodeString(76, 94, 24002), sb, separator).append(decodeString(94, 100, 24518));
                StringBuilder seedLine = CommonHelpers.endLineAndStart(String.valueOf(ProtoFields.toDebugValue(message.base_)), line, sb, separator)
                        .append(decodeString(100, 106, 26484));
                // Each report value is read back from the builder rather than from the message, so
                // the log shows what the cipher will actually use, including the challenge, which
                // this method never sets.
                byte[] seed = builder.seed;
                EmptyKeyHelper formatter = EmptyKeyHelper.INSTANCE;
                CommonHelpers.endLine(ArrayUtils.encodeBytes("", formatter, seed), seedLine, sb, separator);
                StringBuilder ivLine = SharedHelpers.newBuilder().append(decodeString(106, 129, 26412));
                CommonHelpers.endLine(ArrayUtils.encodeBytes("", formatter, builder.initializationVector.toByteArray()), ivLine, sb, separator);
                StringBuilder challengeLine = SharedHelpers.newBuilder().append(decodeString(129, 140, 19717));
                CommonHelpers.endLine(ArrayUtils.encodeBytes("", formatter, builder.challenge), challengeLine, sb, separator);
                StringBuilder flagLine = SharedHelpers.newBuilder();
                StringBuilder keyLine = ReportLines.startLine(ValueUtil.appendFlag(decodeString(140, 146, 21276), flagLine, hasParameters), sb, separator)
                        .append(decodeString(146, 158, 26581));
                PublicKey remotePublicKey = builder.remotePublicKey;
                // The public key line needs the remote key, and the report fails with a
                // missing-property error if the builder holds none.
                if (remotePublicKey == null) {
                    throw ErrorFactory.missingProperty();
                }
                CommonHelpers.endLine(ArrayUtils.encodeBytes("", formatter, remotePublicKey.serialize()), keyLine, sb, separator);
                StringBuilder rxChallengeLine = SharedHelpers.newBuilder().append(decodeString(158, 182, 17759));
                CommonHelpers.endLine(ArrayUtils.encodeBytes("", formatter, builder.buildRxChallenge().toByteArray()), rxChallengeLine, sb, separator);
                String finish = sb.toString();
                // The finished multi-line report is logged at verbose level only; nothing else
                // reads it.
                MediaLogger.logVerbose(decodeString(182, 191, 18856), finish);
                // Decryption framing depends on the message's base field and the parameters flag
                // computed above.
                Framing buildDecryptionFraming = builder.buildDecryptionFraming(message.base_, hasParameters);
                FrameUnpacker frameUnpacker = new FrameUnpacker(buildDecryptionFraming);
                // The interrupt state is marked with HANDSHAKE_COMPLETE before the new unpacker is
                // installed or announced.
                this.secureChannel.interruptState.interruptWithError(InterruptReason.HANDSHAKE_COMPLETE);
                SessionSideState sessionState = this.secureChannel.session;
                // The slot is updated under the session lock so other users of the slot do not see
                // a half-switched unpacker. When no slot exists, the unpacker is not stored but is
                // still dispatched below.
                synchronized (sessionState.lock) {
                    UnpackerSlot slot = sessionState.slot;
                    if (slot != null) {
                        slot.unpacker = frameUnpacker;
                    }
                }
                // The unpacker event goes out before the builder-ready notification, so listeners
                // receive the decryption path first.
                SecureChannel.dispatch(this.secureChannel, new ChannelEvent2(frameUnpacker));
                SecureChannel.notifyBuilderReady(this.secureChannel, new ChannelEvent22(builder));

            } else {
                throw AndroidUtils.toThrowable(decodeString(191, 215, 16431));
            }
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Passing the throwable through rethrow lets checked exceptions escape invoke, which
            // declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the original throwable as it is. The
        // RuntimeException return type only lets callers write throw rethrow(e); the method never
        // returns.
        throw (T) thrown;
    }
}
