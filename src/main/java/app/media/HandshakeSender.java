/*
 * Logs the parameters of an outgoing link handshake, sends the local public key, seed, IV, base
 * and a flag to the peer, then installs the transmit-side frame packer and cipher on the
 * SecureChannel. Every value comes from the constructor, and the txCipher CipherBuilder supplies
 * both the logged bytes and the message fields. The steps run in a fixed order: build and log the
 * summary, send the message, update the session's transformer holder under its lock, then apply
 * the transformer and the cipher. invoke returns Unit.
 */
package app.media;

import com.facebook.wearable.airshield.security.InitializationVector;
import com.facebook.wearable.airshield.security.PublicKey;
import com.facebook.wearable.airshield.stream.CipherBuilder;
import com.facebook.wearable.datax.RemoteChannel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandshakeSender extends Lambda implements Function0 {

    /**
     * Masked label text for the debug summary; invoke slices it by the contiguous ranges 0-46,
     * 46-64, 64-70, 70-76, 76-99, 99-110, 110-116, 116-128, 128-152 and 152-161, which must match
     * the array's layout.
     */
    private static short[] ENCODED;
    public final RemoteChannel channel;
    /**
     * Source of the seed, IV, challenge, key pair and remote public key used for both the log and
     * the outgoing message.
     */
    public final CipherBuilder txCipher;

    static {
        ENCODED = new short[]{23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 23810, 25800, 25827, 25836, 25839, 25825, 25832, 25773, 25832, 25827, 25838, 25855, 25844, 25853, 25849, 25828, 25826, 25827, 25783, 19422, 19421, 19407, 19417, 19334, 19356, 17207, 17185, 17185, 17184, 17278, 17252, 26268, 26267, 26268, 26241, 26268, 26260, 26265, 26268, 26255, 26260, 26241, 26268, 26266, 26267, 26325, 26243, 26256, 26262, 26241, 26266, 26247, 26319, 26325, 25638, 25645, 25636, 25641, 25641, 25632, 25643, 25634, 25632, 25727, 25701, 17836, 17839, 17824, 17826, 17918, 17892, 17305, 17308, 17291, 17285, 17280, 17290, 17353, 17282, 17292, 17296, 17363, 17353, 19239, 19243, 19283, 19220, 19222, 19229, 19222, 19201, 19218, 19207, 19222, 19223, 19283, 19216, 19227, 19218, 19231, 19231, 19222, 19229, 19220, 19222, 19273, 19283, 16459, 16494, 16489, 16492, 16468, 16482, 16499, 16498, 16503};
    }

    // Decodes the XOR-masked characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Stores the arguments only; nothing is sent or applied until invoke runs.
     */
    public HandshakeSender(CipherBuilder cipherBuilder, FramePacker framePacker, SecureChannel secureChannel, RemoteChannel remoteChannel, int base, boolean hkdf) {
        super(0);
        this.channel = remoteChannel;
        this.txCipher = cipherBuilder;
        this.base = base;
        this.hkdf = hkdf;
        this.controller = secureChannel;
        this.txTransformer = framePacker;
    }

    /**
     * Written into the message as base_ and printed in the summary.
     */
    public final int base;
    public final SecureChannel controller;
    /**
     * Sent as parameters_, 1 when true and 0 when false, and also printed through FlagText.
     */
    public final boolean hkdf;
    public final FramePacker txTransformer;

    @Override
    public Object invoke() {
        CipherBuilder cipherBuilder;
        int base = this.base;
        cipherBuilder = this.txCipher;
        boolean hkdf = this.hkdf;
        // Debug summary of the handshake parameters
        StringBuilder message = StringBuilders.create();
        // LogLines.begin writes the header into message and returns the separator char that every
        // later line passes back to the appenders.
        char separator = LogLines.begin(decode(0, 46, 23855), message);
        StringBuilder baseLine = CommonUtils.appendLine(decode(46, 64, 25741), message, separator);
        baseLine.append(decode(64, 70, 19388));
        StringBuilder seedLine = LineAppender.appendValueAndNext(String.valueOf(Values.wrap(base)), baseLine, message, separator);
        seedLine.append(decode(70, 76, 17220));
        // Byte arrays are joined with an empty separator, each byte rendered by
        // EmptyKeyHelper.INSTANCE, so the bytes run together in one string.
        LineAppender.appendValue(ByteArrays.joinToString("", EmptyKeyHelper.INSTANCE, cipherBuilder.seed), seedLine, message, separator);
        // The IV, challenge, flag and tx-challenge lines each start from a fresh builder that is
        // then handed, with message and separator, to the appenders.
        StringBuilder ivLine = StringBuilders.create();
        ivLine.append(decode(76, 99, 26357));
        LineAppender.appendValue(ByteArrays.joinToString("", EmptyKeyHelper.INSTANCE, cipherBuilder.initializationVector.toByteArray()), ivLine, message, separator);
        StringBuilder challengeLine = StringBuilders.create();
        challengeLine.append(decode(99, 110, 25669));
        LineAppender.appendValue(ByteArrays.joinToString("", EmptyKeyHelper.INSTANCE, cipherBuilder.challenge), challengeLine, message, separator);
        StringBuilder hkdfLine = StringBuilders.create();
        StringBuilder remoteKeyLine = CommonUtils.appendLine(FlagText.format(decode(110, 116, 17860), hkdfLine, hkdf), message, separator);
        remoteKeyLine.append(decode(116, 128, 17385));
        PublicKey publicKey = cipherBuilder.remotePublicKey;
        // With no remote public key set, invoke fails here, before anything has been sent or
        // applied.
        if (publicKey == null) {
            throw Booleans.nullError();
        }
        LineAppender.appendValue(ByteArrays.joinToString("", EmptyKeyHelper.INSTANCE, publicKey.serialize()), remoteKeyLine, message, separator);
        StringBuilder txChallengeLine = StringBuilders.create();
        txChallengeLine.append(decode(128, 152, 19315));
        // buildTxChallenge is called here only for the log text.
        LineAppender.appendValue(ByteArrays.joinToString("", EmptyKeyHelper.INSTANCE, cipherBuilder.buildTxChallenge().toByteArray()), txChallengeLine, message, separator);
        String text = message.toString();
        // Logging comes before the send, so a failure while building the summary stops the
        // handshake before the peer receives anything.
        MediaLogger.log(decode(152, 161, 16391), text);
        // Send the local public key, seed and IV to the peer
        RemoteChannel remoteChannel = this.channel;
        // The public key sent is recovered from the private key rather than read from a stored
        // field.
        byte[] publicKeyBytes = cipherBuilder.privateKey.recoverPublicKey().serialize();
        cipherBuilder = this.txCipher;
        byte[] seed = cipherBuilder.seed;
        InitializationVector initializationVector = cipherBuilder.initializationVector;
        int messageBase = this.base;
        boolean messageHkdf = this.hkdf;
        // All three values must be non-null before any of them is copied into the builder.
        BindingGuard.checkNotNull(publicKeyBytes, seed, initializationVector);
        // The message is built from LinkHandshakeMessage's default instance, and its fields are
        // written straight into the builder's instance.
        HandshakeBuilderInstance builder = ((HandshakeBuilder) LinkHandshakeMessage.DEFAULT_INSTANCE).newBuilder();
        ByteStringResult publicKeyValue = Bytes.toByteString(builder, publicKeyBytes);
        ((LinkHandshakeMessage) builder.instance).publicKey_ = publicKeyValue;
        ByteStringResult seedValue = Bytes.toByteString(builder, seed);
        ((LinkHandshakeMessage) builder.instance).seed_ = seedValue;
        ByteStringResult ivValue = Bytes.toByteString(builder, initializationVector.toByteArray());
        ((LinkHandshakeMessage) builder.instance).iv_ = ivValue;
        ((LinkHandshakeMessage) ArrayFactory2.mutable(builder)).base_ = messageBase;
        ((LinkHandshakeMessage) ArrayFactory2.mutable(builder)).parameters_ = messageHkdf ? 1 : 0;
        // The send happens before the transformer and cipher updates that follow.
        remoteChannel.send(PacketFactory.create(builder.build(), 2));
        SessionSideState sessionState = this.controller.sessionState;
        FramePacker framePacker = this.txTransformer;
        // The holder's transformer is replaced while sessionState.lock is held; a null holder
        // skips the assignment and the flow still goes on to the two apply calls.
        synchronized (sessionState.lock) {
            TransformerHolder holder = sessionState.transformerHolder;
            if (holder != null) {
                holder.transformer = framePacker;
            }
        }
        // The transformer update is applied before the cipher update.
        SecureChannel.applyTransformer(this.controller, new TransformerUpdate(this.txTransformer));
        SecureChannel.applyCipher(this.controller, new CipherUpdate(this.txCipher));
        return kotlin.Unit.INSTANCE;
    }
}
