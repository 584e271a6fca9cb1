/*
 * Wraps several unrelated two-argument callbacks in one Kotlin Function2 class. The int kind
 * chosen at construction selects both the metadata handed to FunctionReferenceImpl and the branch
 * that invoke runs against the bound receiver. Kinds 4 and 5 push a pair of byte buffers through a
 * ChannelSession, either synchronously or encoded and queued on its executor. Kind 8 checks a
 * signed handshake against a FlagsHolder's public key and expected hash, and kind 1 queues cipher
 * setup on a SecureChannel. Kinds 6, 7 and any value outside 0 to 8 log the failure and pass it to
 * a DeviceSession. invoke casts the receiver to the type its branch expects, so the receiver must
 * match the kind.
 */
package app.media;

import androidx.compose.ui.platform.AndroidComposeView;

import com.facebook.wearable.airshield.security.Hash;
import com.facebook.wearable.airshield.security.PublicKey;
import com.facebook.wearable.airshield.security.Signature;
import com.facebook.wearable.datax.RemoteChannel;

import java.nio.ByteBuffer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public class ChannelDispatcher extends FunctionReferenceImpl implements Function2 {
    /**
     * Fixed at construction and read by both the constructor switch and invoke. Kinds 4 and 5
     * behave the same, and so do kinds 6 and 7.
     */
    public final int kind;

    /**
     * Picks a declaring class plus a decoded name and signature for the kind, then passes arity 2,
     * the receiver and these values to FunctionReferenceImpl. The trailing 0 is forwarded as is.
     */
    public ChannelDispatcher(Object receiver, int i) {
        this.kind = i;
        Class type;
        String signature;
        String name;
        switch (i) {
            case 0:
                type = AndroidComposeView.class;
                signature = decode(113, 223, 7104);
                name = decode(223, 245, 7268);
                break;
            case 1:
                type = SecureChannel.class;
                signature = decode(245, 351, 8639);
                name = decode(351, 370, 9054);
                break;
            case 2:
                type = ChannelSession2.class;
                signature = decode(370, 603, 1397);
                name = decode(603, 630, 6120);
                break;
            case 3:
                type = BinderHolder.class;
                // Kind 3 decodes the same two slices as kinds 6 and 7, so all three report the
                // same name and signature while naming different declaring classes.
                signature = decode(717, 800, 6882);
                name = decode(800, 817, 5932);
                break;
            case 4:
            case 5:
                type = ChannelSession.class;
                // Kinds 4 and 5 fall through to one case, so they share all their metadata and
                // differ only in the kind value stored above.
                signature = decode(630, 713, 869);
                name = decode(713, 717, 7416);
                break;
            case 6:
            case 7:
                type = DeviceSession.class;
                signature = decode(717, 800, 6882);
                name = decode(800, 817, 5932);
                break;
            // Kind 8 has no case of its own and lands here, as do negative values and values above
            // 8, so all of them name FlagsHolder.
            default:
                type = FlagsHolder.class;
                signature = decode(0, 100, 6707);
                name = decode(100, 113, 8574);
                break;
        }
        // super runs only after the switch has assigned type, name and signature, because each of
        // the three depends on the kind.
        super(2, receiver, type, name, signature, 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each branch casts its arguments to the types it expects, so a wrong argument type for
        // the kind fails with ClassCastException before any work is done.
        int i = this.kind;
        if (i == 0) {
            // Kind 0 hands both arguments and the bound AndroidComposeView receiver to the static
            // A0M and returns A0M's result unchanged.
            return AndroidComposeView.A0M((Input) obj, (Input2) obj2, (AndroidComposeView) this.receiver);
        }
        if (i == 1) {
            RemoteChannel remoteChannel = (RemoteChannel) obj;
            DirectBufferPacket directBufferPacket = (DirectBufferPacket) obj2;
            // Both arguments are checked before the task is built. The task is only enqueued, so
            // Unit comes back before cipher setup has run.
            SharedChecks.checkParameters(remoteChannel, directBufferPacket);
            SecureChannel secureChannel = (SecureChannel) this.receiver;
            SecureChannel.enqueue(secureChannel, new ChannelCipherSetupTask(secureChannel, remoteChannel, directBufferPacket));
            return kotlin.Unit.INSTANCE;
        }
        if (i == 2) {
            // Kind 2 finds its ChannelSession2 through ReceiverLookup.find, keyed by the first
            // argument and this reference, rather than through the bound receiver. That handler
            // then gets the request and the names.
            BaseNames baseNames = (BaseNames) obj;
            Request request = (Request) obj2;
            ((ChannelSession2) ReceiverLookup.find(baseNames, this)).handle(request, baseNames);
            return kotlin.Unit.INSTANCE;
        }
        if (i == 3) {
            // Kind 3 only validates its two arguments and has no further effect.
            SharedChecks.checkParameters(obj, obj2);
            return kotlin.Unit.INSTANCE;
        }
        if (i == 4 || i == 5) {
            ByteBuffer buffer = (ByteBuffer) obj;
            ByteBuffer buffer2 = (ByteBuffer) obj2;
            SharedChecks.checkParametersFrom(buffer, 0, buffer2);
            ChannelSession channelSession = (ChannelSession) this.receiver;
            SendState sendState = channelSession.sendState;
            // When the send state equals ArrayUtil.directState(), both buffers are sent on the
            // calling thread. The first is sent with flag false. The second is sent only if the
            // first returned OK, with a flag derived from the pending counter. Any other first
            // result is returned and the second buffer is never sent.
            if (sendState.state.get() == ArrayUtil.directState()) {
                Object process = ChannelSession.process(channelSession, buffer, false);
                if (SharedChecks.areEqual(process, ErrorInfo.OK)) {
                    return ChannelSession.process(channelSession, buffer2, !StringBuilders.asFlag(sendState.pending.get()));
                }
                return process;
            }
            // Outside direct mode, a closed session returns NOT_READY before anything is encoded
            // or queued, and the pending counter is left unchanged.
            if (!channelSession.isOpen.get()) {
                return ErrorInfo.NOT_READY;
            }
            Codec codec = channelSession.codec;
            ByteBuffer buffer3 = codec.encode(buffer);
            ByteBuffer buffer4 = codec.encode(buffer2);
            Frame frame = new Frame(buffer3, buffer4, channelSession, 0);
            // The counter is raised before execute, so it already counts this frame when the
            // queued task starts. The caller gets OK as soon as the frame is queued, not when it
            // has been sent.
            sendState.pending.incrementAndGet();
            sendState.executor.execute(new TaskRunnable2(frame, sendState, 12));
            return ErrorInfo.OK;
        }
        // Kind 8 ignores a packet whose buffer is null and returns Unit without sending any reply.
        if (i == 8) {
            RemoteChannel remoteChannel2 = (RemoteChannel) obj;
            DirectBufferPacket directBufferPacket2 = (DirectBufferPacket) obj2;
            SharedChecks.checkParametersFrom(remoteChannel2, 0, directBufferPacket2);
            FlagsHolder flagsHolder = (FlagsHolder) this.receiver;
            ByteBuffer byteBuffer = directBufferPacket2.buffer;
            if (byteBuffer != null) {
                Hash hash = flagsHolder.expectedHash;
                // With no expected hash configured, the handshake cannot be checked. It is logged,
                // and the error callback gets an INTERNAL_ERROR failure.
                if (hash != null) {
                    int i4 = directBufferPacket2.channelId;
                    // Only packets on the handshake channel are verified. Any other channel id is
                    // logged with its number and dropped.
                    if (i4 == MessageKind.HANDSHAKE.code()) {
                        // The buffer is parsed as a SignedMessage carrying an identifier and a
                        // signature over the expected hash.
                        SignedMessage sl = (SignedMessage) HandshakeBuilder.parseFrom(SignedMessage.DEFAULT_INSTANCE, byteBuffer);
                        HashCompanion companion = Hash.Companion;
                        PublicKey key = flagsHolder.publicKey;
                        // The local public key is serialized and hashed, so it can be compared
                        // with the identifier sent by the peer.
                        byte[] bs = key.serialize();
                        SharedChecks.checkParameter(bs, 0);
                        Hash hash1 = new Hash(null);
                        Hash._access$hashBytes(hash1, bs);
                        byte[] bs2 = Bytes.toArray(sl.identifier_);
                        Hash hash2 = new Hash(null);
                        // The peer's identifier bytes are set as the raw hash value rather than
                        // hashed again, so the equality check below compares two digests.
                        Hash._access$setRaw(hash2, bs2);
                        StatusCode status;
                        // An identifier that differs from the local key's hash is rejected with
                        // IDENTITY_MISMATCH, and no signature check is made.
                        if (!hash1.equals(hash2)) {
                            MediaLogger.logWarning(decode(929, 951, 21534), decode(951, 989, 17694), null);
                            status = StatusCode.IDENTITY_MISMATCH;
                        } else {
                            SignatureCompanion signatureCompanion = Signature.Companion;
                            byte[] bs3 = Bytes.toArray(sl.signature_);
                            Signature signature = new Signature(null);
                            Signature._access$setRaw(signature, bs3);
                            // On a valid signature the reply carries code 4096,
                            // SetOtherFlagTrueAction runs through runAction, and the method
                            // returns before any failure status could be sent.
                            if (key.verifySignature(hash, signature)) {
                                remoteChannel2.send(new ErrorInfo(4096));
                                FlagsHolder.runAction(flagsHolder, new SetOtherFlagTrueAction(flagsHolder));
                                return kotlin.Unit.INSTANCE;
                            }
                            MediaLogger.logWarning(decode(989, 1011, 19541), decode(1011, 1049, 26565), null);
                            // A signature that does not verify against the expected hash ends with
                            // INVALID_SIGNATURE, which is sent on the same remote channel below.
                            status = StatusCode.INVALID_SIGNATURE;
                        }
                        // Both failure paths meet here, so each failed handshake sends exactly one
                        // status reply.
                        remoteChannel2.send(new ErrorInfo(status.code));
                    } else {
                        StringBuilder builder = StringBuilders.newBuilder();
                        // The message is the decoded prefix followed by the unexpected channel id.
                        String message = StringBuilders.concatInt(decode(1049, 1070, 16931), builder, i4);
                        MediaLogger.logInfo(decode(1070, 1092, 24088), message, null);
                    }
                } else {
                    MediaLogger.logWarning(decode(870, 892, 21127), decode(892, 929, 17457), null);
                    flagsHolder.errorCallback.invoke(new FailureException(ErrorInfo.INTERNAL_ERROR));
                }
            }
            return kotlin.Unit.INSTANCE;
        }
        // Every other kind reports a failure to the receiver's error handler
        Throwable throwable = (Throwable) obj2;
        // The second argument must be a Throwable, and both arguments are checked before the
        // receiver is cast.
        SharedChecks.checkParameters(obj, throwable);
        DeviceSession deviceSession = (DeviceSession) this.receiver;
        StringBuilder builder = StringBuilders.newBuilder();
        // The message joins the first argument with decoded text and is logged together with the
        // throwable.
        String message = StringBuilders.concatObject(obj, decode(817, 847, 22545), builder);
        MediaLogger.logError(decode(847, 870, 24537), message, throwable);
        // Logging happens before the handler runs, so the failure is recorded even if the handler
        // throws.
        deviceSession.errorHandler.invoke(obj, throwable);
        return kotlin.Unit.INSTANCE;
    }

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        // The result has end minus start characters: equal bounds give an empty string, and end
        // below start throws NegativeArraySizeException. Each short is XORed with key and narrowed
        // to a 16-bit char.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Source for every decode call in this class. Each caller pairs a half-open range with its own
     * key, and the ranges abut, for example 0 to 100 then 100 to 113.
     */
    private static short[] encodedChars = new short[]{6747, 6738, 6749, 6743, 6751, 6742, 6782, 6742, 6720, 6720, 6738, 6740, 6742, 6683,
            6783, 6736, 6748, 6750, 6684, 6741, 6738, 6736, 6742, 6737, 6748, 6748, 6744, 6684, 6724, 6742, 6738, 6721,
            6738, 6737, 6751, 6742, 6684, 6743, 6738, 6727, 6738, 6731, 6684, 6753, 6742, 6750, 6748, 6727, 6742, 6768,
            6747, 6738, 6749, 6749, 6742, 6751, 6664, 6783, 6736, 6748, 6750, 6684, 6741, 6738, 6736, 6742, 6737, 6748,
            6748, 6744, 6684, 6724, 6742, 6738, 6721, 6738, 6737, 6751, 6742, 6684, 6743, 6738, 6727, 6738, 6731, 6684,
            6759, 6730, 6723, 6742, 6743, 6769, 6726, 6741, 6741, 6742, 6721, 6664, 6682, 6757, 8470, 8479, 8464, 8474,
            8466, 8475, 8499, 8475, 8461, 8461, 8479, 8473, 8475, 7087, 7086, 7058, 7077, 7089, 7093, 7077, 7091, 7092,
            7046, 7087, 7075, 7093, 7091, 7046, 7087, 7090, 7055, 7095, 7086, 7077, 7090, 7149, 7159, 7087, 7158, 7154,
            7088, 7086, 7087, 7144, 7052, 7073, 7086, 7076, 7090, 7087, 7081, 7076, 7096, 7151, 7075, 7087, 7085, 7088,
            7087, 7091, 7077, 7151, 7093, 7081, 7151, 7078, 7087, 7075, 7093, 7091, 7151, 7046, 7087, 7075, 7093, 7091,
            7044, 7081, 7090, 7077, 7075, 7092, 7081, 7087, 7086, 7163, 7052, 7073, 7086, 7076, 7090, 7087, 7081, 7076,
            7096, 7151, 7075, 7087, 7085, 7088, 7087, 7091, 7077, 7151, 7093, 7081, 7151, 7079, 7077, 7087, 7085, 7077,
            7092, 7090, 7097, 7151, 7058, 7077, 7075, 7092, 7163, 7145, 7066, 7179, 7178, 7222, 7169, 7189, 7185, 7169,
            7191, 7184, 7202, 7179, 7175, 7185, 7191, 7202, 7179, 7190, 7211, 7187, 7178, 7169, 7190, 8655, 8670, 8653,
            8652, 8666, 8684, 8666, 8653, 8649, 8662, 8668, 8666, 8690, 8666, 8652, 8652, 8670, 8664, 8666, 8599, 8691,
            8668, 8656, 8658, 8592, 8665, 8670, 8668, 8666, 8669, 8656, 8656, 8660, 8592, 8648, 8666, 8670, 8653, 8670,
            8669, 8659, 8666, 8592, 8667, 8670, 8651, 8670, 8647, 8592, 8685, 8666, 8658, 8656, 8651, 8666, 8700, 8663,
            8670, 8657, 8657, 8666, 8659, 8580, 8691, 8668, 8656, 8658, 8592, 8665, 8670, 8668, 8666, 8669, 8656, 8656,
            8660, 8592, 8648, 8666, 8670, 8653, 8670, 8669, 8659, 8666, 8592, 8667, 8670, 8651, 8670, 8647, 8592, 8683,
            8646, 8655, 8666, 8667, 8701, 8650, 8665, 8665, 8666, 8653, 8580, 8598, 8681, 9006, 9023, 9004, 9005, 9019,
            8973, 9019, 9004, 9000, 9015, 9021, 9019, 8979, 9019, 9005, 9005, 9023, 9017, 9019, 1309, 1300, 1307, 1297,
            1305, 1296, 1336, 1296, 1297, 1308, 1300, 1318, 1281, 1287, 1296, 1300, 1304, 1328, 1287, 1287, 1306, 1287,
            1328, 1283, 1296, 1307, 1281, 1361, 1299, 1303, 1300, 1307, 1297, 1287, 1306, 1308, 1297, 1322, 1311, 1300,
            1283, 1300, 1322, 1302, 1306, 1304, 1322, 1299, 1300, 1302, 1296, 1303, 1306, 1306, 1310, 1322, 1282, 1296,
            1300, 1287, 1300, 1303, 1305, 1296, 1322, 1304, 1296, 1297, 1308, 1300, 1286, 1281, 1287, 1296, 1300, 1304,
            1322, 1302, 1306, 1307, 1281, 1287, 1306, 1305, 1305, 1296, 1287, 1322, 1282, 1300, 1322, 1302, 1306, 1307,
            1281, 1287, 1306, 1305, 1305, 1296, 1287, 1322, 1304, 1303, 1296, 1297, 1373, 1337, 1302, 1306, 1304, 1370,
            1299, 1300, 1302, 1296, 1303, 1306, 1306, 1310, 1370, 1282, 1296, 1300, 1287, 1300, 1303, 1305, 1296, 1370,
            1304, 1296, 1297, 1308, 1300, 1286, 1281, 1287, 1296, 1300, 1304, 1370, 1300, 1285, 1308, 1370, 1296, 1287,
            1287, 1306, 1287, 1286, 1370, 1336, 1296, 1297, 1308, 1300, 1318, 1281, 1287, 1296, 1300, 1304, 1328, 1287,
            1287, 1306, 1287, 1328, 1283, 1296, 1307, 1281, 1358, 1337, 1302, 1306, 1304, 1370, 1299, 1300, 1302, 1296,
            1303, 1306, 1306, 1310, 1370, 1282, 1296, 1300, 1287, 1300, 1303, 1305, 1296, 1370, 1304, 1296, 1297, 1308,
            1300, 1286, 1281, 1287, 1296, 1300, 1304, 1370, 1300, 1285, 1308, 1370, 1296, 1287, 1287, 1306, 1287, 1286,
            1370, 1329, 1296, 1303, 1280, 1298, 1340, 1307, 1299, 1306, 1358, 1372, 1315, 6016, 6025, 6022, 6028, 6020,
            6029, 6053, 6029, 6028, 6017, 6025, 6075, 6044, 6042, 6029, 6025, 6021, 6061, 6042, 6042, 6023, 6042, 6061,
            6046, 6029, 6022, 6044, 790, 768, 779, 769, 845, 809, 783, 772, 787, 772, 842, 779, 780, 778, 842, 807, 796,
            785, 768, 807, 784, 771, 771, 768, 791, 862, 809, 783, 772, 787, 772, 842, 779, 780, 778, 842, 807, 796,
            785, 768, 807, 784, 771, 771, 768, 791, 862, 844, 809, 774, 778, 776, 842, 771, 772, 774, 768, 775, 778,
            778, 782, 842, 786, 768, 772, 791, 772, 775, 777, 768, 842, 769, 772, 785, 772, 797, 842, 800, 791, 791,
            778, 791, 862, 7307, 7325, 7318, 7324, 6794, 6787, 6796, 6790, 6798, 6791, 6830, 6795, 6796, 6793, 6820,
            6787, 6795, 6798, 6807, 6800, 6791, 6858, 6830, 6792, 6787, 6804, 6787, 6861, 6807, 6806, 6795, 6798, 6861,
            6839, 6839, 6827, 6822, 6873, 6830, 6785, 6797, 6799, 6861, 6788, 6787, 6785, 6791, 6784, 6797, 6797, 6793,
            6861, 6805, 6791, 6787, 6800, 6787, 6784, 6798, 6791, 6861, 6790, 6787, 6806, 6787, 6810, 6861, 6834, 6800,
            6797, 6806, 6797, 6785, 6797, 6798, 6823, 6810, 6785, 6791, 6802, 6806, 6795, 6797, 6796, 6873, 6859, 6836,
            5956, 5965, 5954, 5960, 5952, 5961, 5984, 5957, 5954, 5959, 5994, 5965, 5957, 5952, 5977, 5982, 5961, 22649,
            22640, 22655, 22645, 22653, 22644, 22621, 22648, 22655, 22650, 22615, 22640, 22648, 22653, 22628, 22627,
            22644, 22577, 22626, 22644, 22627, 22631, 22648, 22642, 22644, 22596, 22628, 22648, 22645, 22572, 24501,
            24504, 24500, 24547, 24469, 24496, 24503, 24498, 24508, 24509, 24477, 24508, 24495, 24496, 24506, 24508,
            24468, 24504, 24503, 24504, 24510, 24508, 24491, 21227, 21222, 21226, 21181, 21195, 21230, 21225, 21228,
            21190, 21234, 21235, 21231, 21218, 21225, 21235, 21230, 21220, 21222, 21235, 21230, 21224, 21225, 17535,
            17502, 17425, 17475, 17481, 17425, 17490, 17497, 17488, 17501, 17501, 17492, 17503, 17494, 17492, 17424,
            17425, 17522, 17488, 17503, 17503, 17502, 17477, 17425, 17488, 17476, 17477, 17497, 17492, 17503, 17477,
            17496, 17490, 17488, 17477, 17492, 17439, 21618, 21631, 21619, 21540, 21586, 21623, 21616, 21621, 21599,
            21611, 21610, 21622, 21627, 21616, 21610, 21623, 21629, 21631, 21610, 21623, 21617, 21616, 17755, 17776,
            17791, 17788, 17778, 17787, 17726, 17770, 17772, 17771, 17773, 17770, 17726, 17784, 17791, 17783, 17778,
            17787, 17786, 17714, 17726, 17783, 17786, 17787, 17776, 17770, 17783, 17770, 17767, 17726, 17779, 17783,
            17773, 17779, 17791, 17770, 17789, 17782, 19513, 19508, 19512, 19567, 19481, 19516, 19515, 19518, 19476,
            19488, 19489, 19517, 19504, 19515, 19489, 19516, 19510, 19508, 19489, 19516, 19514, 19515, 26496, 26539,
            26532, 26535, 26537, 26528, 26597, 26545, 26551, 26544, 26550, 26545, 26597, 26531, 26532, 26540, 26537,
            26528, 26529, 26601, 26597, 26540, 26539, 26547, 26532, 26537, 26540, 26529, 26597, 26550, 26540, 26530,
            26539, 26532, 26545, 26544, 26551, 26528, 17014, 16973, 16968, 16973, 16972, 16980, 16973, 16899, 16974,
            16966, 16976, 16976, 16962, 16964, 16966, 16899, 16983, 16986, 16979, 16966, 16899, 24180, 24185, 24181,
            24098, 24148, 24177, 24182, 24179, 24153, 24173, 24172, 24176, 24189, 24182, 24172, 24177, 24187, 24185,
            24172, 24177, 24183, 24182};
}
