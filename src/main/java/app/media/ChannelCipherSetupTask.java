/*
 * Handles one incoming packet as a no-argument Kotlin function. It logs the packet's channel, then
 * parses the packet's buffer as one of two protocol messages, chosen by its channelId. Cipher
 * parameters lead to a cipher built with a random value and a compression flag, and a
 * CipherSetupAction posted to the secure channel's session state. A link message is logged,
 * interrupts the channel and enqueues a HandshakeFailure. Any Throwable raised inside is passed to
 * sneakyRethrow, so checked exceptions leave invoke without being declared.
 */
package app.media;

import com.facebook.wearable.airshield.stream.CipherBuilder;
import com.facebook.wearable.airshield.stream.Framing;
import com.facebook.wearable.datax.RemoteChannel;

import java.nio.ByteBuffer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelCipherSetupTask extends Lambda implements Function0 {
    /**
     * Character table for this class's message texts. Each call to decode reads one slice, [0,30),
     * [30,53), [53,62), [62,81), [81,105) or [105,123), with that slice's own key.
     */
    private static short[] encoded = {22083, 22132, 22130, 22132, 22136, 22119, 22136, 22143, 22134, 22065, 22140, 22132,
            22114, 22114, 22128, 22134, 22132, 22065, 22142, 22143, 22065, 22114, 22132, 22115, 22119, 22136, 22130,
            22132, 22059, 22065, 24501, 24450, 24452, 24450, 24462, 24465, 24450, 24451, 24519, 24482, 24457, 24451,
            24491, 24462, 24457, 24460, 24500, 24450, 24467, 24466, 24471, 24541, 24519, 22246, 22211, 22212, 22209,
            22265, 22223, 22238, 22239, 22234, 17180, 17191, 17210, 17212, 17209, 17209, 17190, 17211, 17213, 17196,
            17197, 17257, 17188, 17196, 17210, 17210, 17192, 17198, 17196, 20718, 20693, 20680, 20686, 20683, 20683,
            20692, 20681, 20687, 20702, 20703, 20635, 20694, 20702, 20680, 20680, 20698, 20700, 20702, 20635, 20687,
            20674, 20683, 20702, 23328, 23351, 23332, 23332, 23335, 23344, 23394, 23339, 23345, 23394, 23334, 23339,
            23345, 23346, 23341, 23345, 23335, 23334};
    public final SecureChannel secureChannel;
    public final DirectBufferPacket buffer;
    public final RemoteChannel channel;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so decode(0, 30, ...) yields 30 characters. An
        // end below start would make the array size negative and throw NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChannelCipherSetupTask(SecureChannel secureChannel, RemoteChannel channel, DirectBufferPacket buffer) {
        // super(0) gives the Lambda an arity of zero, which matches Function0.
        super(0);
        this.secureChannel = secureChannel;
        this.buffer = buffer;
        this.channel = channel;
    }

    @Override
    public Object invoke() {
        try {
            // Log the setup event
            RingBuffer eventBuffer = this.secureChannel.eventBuffer;
            // The log line is a fixed prefix followed by a level name derived from the packet's
            // channelId through FlagMapper and LevelNames.
            StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 30, 22033));
            String text = SharedHelpers.finish(LevelNames.getLevelName(FlagMapper.mapToType(this.buffer.channelId)), sb);
            eventBuffer.add(new LogEvent(text));

            // Parse the incoming packet
            DirectBufferPacket packet = this.buffer;
            SharedChecks.requireValid(packet, 0);
            ByteBuffer byteBuffer = packet.buffer;
            // Parsing needs the backing buffer, so a packet without one stops here with the
            // exception that illegalState returns.
            if (byteBuffer == null) {
                throw ArrayFactory2.illegalState(decode(105, 123, 23362));
            }
            ProtoReader reader = new ProtoReader(byteBuffer);

            int channelId = packet.channelId;
            ProtoMessageBase parsedProto;
            // channelId picks the message type: 1 parses CipherParams and 4096 parses
            // TxLinkMessage. 4096 is the id TxLinkSendTask packs its link message under. Any other
            // id throws before anything else is done.
            if (channelId == 1) { // CIPHER_PARAMS
                parsedProto = (CipherParams) ProtoMessageBase.parseFrom(CipherParams.DEFAULT_INSTANCE, reader);
            } else if (channelId == 4096) { // TX_LINK_MESSAGE
                parsedProto = (TxLinkMessage) ProtoMessageBase.parseFrom(TxLinkMessage.DEFAULT_INSTANCE, reader);
            } else {
                throw ArrayFactory2.illegalState(decode(81, 105, 20667));
            }

            // Check if parsing succeeded
            SharedChecks.checkNotNull(parsedProto);
            // The cast requires both parsed types to be ProtoMessage2 instances.
            ProtoMessage2 message = (ProtoMessage2) parsedProto;

            // Handle based on proto type
            if (message instanceof CipherParams) {
                // Build cipher
                CipherBuilder baseBuilder = SecureChannel.createCipherBuilder(this.secureChannel);
                // The random value comes from the inclusive range 0 to Integer.MAX_VALUE. The same
                // value is given to both the framing and the posted action, so the two agree.
                IntRange range = new IntRange(0, Integer.MAX_VALUE);
                int random = Ranges.pick(RandomSource.INSTANCE, range);
                // compressed depends only on bit 0 of supportedParameters_: a value of 5 gives 5 &
                // 1 = 1 and true, while 4 gives 0 and false.
                boolean compressed = SharedHelpers.equalsInt(((CipherParams) message).supportedParameters_ & 1, 1);

                CipherConfigurer configurer = new CipherConfigurer(baseBuilder, message);
                CipherBuilder builder = new CipherBuilder();
                // The configurer fills the fresh builder from the channel's base builder and the
                // received parameters. This has to happen before buildEncryptionFraming reads the
                // builder.
                configurer.invoke(builder);

                Framing encryptionFraming = builder.buildEncryptionFraming(random, compressed);
                FramePacker key = new FramePacker(encryptionFraming);

                SecureChannel channel = this.secureChannel;
                SessionSideState sessionState = channel.sessionState;
                RemoteChannel channel2 = this.channel;
                // The setup is posted to the session state instead of run here. The action carries
                // the configured builder, the frame packer, both channels and the same random and
                // compressed values.
                sessionState.post(new CipherSetupAction(builder, key, channel, channel2, random, compressed));
            } else if (message instanceof TxLinkMessage) {
                StringBuilder sb2 = SharedHelpers.newBuilder();
                String text2 = SharedHelpers.finishWithValue(message, decode(30, 53, 24551), sb2);
                MediaLogger.log(decode(53, 62, 22186), text2);
                // The channel is interrupted before the HandshakeFailure carrying the received
                // message is enqueued.
                this.secureChannel.interrupter.interruptWithError(InterruptReason.INSTANCE);
                SecureChannel.enqueue(this.secureChannel, new HandshakeFailure(message));
            } else {
                // Reached only when the parsed message is neither of the two handled types.
                throw ArrayFactory2.illegalState(decode(62, 81, 17225));
            }

            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyRethrow never returns normally. The throw keyword only tells Java that invoke
            // ends on this path.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged,
        // checked or not.
        throw (T) thrown;
    }
}
