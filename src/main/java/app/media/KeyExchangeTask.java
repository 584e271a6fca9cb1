/*
 * Starts a key exchange on a SecureChannel by sending the local public key and a challenge over
 * the channel's LocalChannel. All of the work runs while holding the channel's lock object, so it
 * cannot interleave with other code synchronized on that lock. If the channel is already closed,
 * onError receives a SecureChannelStepException and nothing is sent. Otherwise a timeout task is
 * scheduled, a fresh CipherBuilder is created, and a KeyExchangeMessage is built and sent. A
 * Throwable from building or sending becomes a failure result, which is logged and passed to
 * onError instead of propagating.
 */
package app.media;

import android.os.Handler;

import com.facebook.wearable.airshield.stream.CipherBuilder;
import com.facebook.wearable.datax.LocalChannel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeyExchangeTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {16983, 17004, 16995, 16992, 17006, 16999, 16930, 17014, 17005, 16930, 16999, 17004,
            16993, 17008, 17019, 17010, 17014, 16942, 16930, 17006, 17003, 17004, 17001, 16930, 17009, 16999, 17014,
            17015, 17010, 16930, 17002, 16995, 17009, 16930, 16992, 16999, 16999, 17004, 16930, 16998, 16999, 17014,
            16995, 16993, 17002, 16999, 16998, 21855, 21882, 21885, 21880, 21824, 21878, 21863, 21862, 21859, 25141,
            25091, 25106, 25106, 25103, 25096, 25089, 25158, 25107, 25110, 25158, 25091, 25096, 25093, 25108, 25119,
            25110, 25106, 25103, 25097, 25096, 25160, 25160, 25160, 18897, 18918, 18930, 18934, 18918, 18928, 18935,
            18886, 18925, 18912, 18929, 18938, 18931, 18935, 18922, 18924, 18925, 18851, 18928, 18918, 18925, 18935,
            18528, 18503, 18511, 18506, 18499, 18498, 18438, 18514, 18505, 18438, 18517, 18499, 18504, 18498, 18438,
            18548, 18499, 18519, 18515, 18499, 18517, 18514, 18531, 18504, 18501, 18516, 18527, 18518, 18514, 18511,
            18505, 18504, 18460, 18438};
    /**
     * invoke reads this channel's lock, closed flag, handler, timeoutTask, LocalChannel and
     * onError callback.
     */
    public final SecureChannel secureChannel;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public KeyExchangeTask(SecureChannel secureChannel) {
        super(0);
        this.secureChannel = secureChannel;
    }

    @Override
    public final Object invoke() {
        Object result;
        SecureChannel secureChannel = this.secureChannel;
        synchronized (secureChannel.lock) {
            if (secureChannel.closed.get()) {
                secureChannel.onError.invoke(new SecureChannelStepException(decode(0, 47, 16898)));
            } else {
                String tag = decode(47, 56, 21779);
                MediaLogger.info(tag, decode(56, 80, 25190));
                // The timeout is posted only when a handler exists; with the 10000 ms delay it
                // runs about ten seconds later if it is still queued. It is armed before the
                // cipher is built or the message is sent, and nothing here removes it, so it stays
                // pending even when a step below fails.
                Handler handler = secureChannel.handler;
                if (handler != null) {
                    handler.postDelayed(secureChannel.timeoutTask, 10000L);
                }
                // A new CipherBuilder is made for each exchange, and its private key and challenge
                // supply both payload fields. This call sits outside the try, so a throw here
                // leaves invoke without calling onError.
                CipherBuilder cipherBuilder = SecureChannel.newCipherBuilder(secureChannel);
                try {
                    LocalChannel localChannel = secureChannel.channel;
                    // The public key is recovered from the builder's private key and serialized to
                    // bytes for the message.
                    byte[] publicKey = cipherBuilder.privateKey.recoverPublicKey().serialize();
                    KeyKind keyKind = KeyKind.STANDARD;
                    byte[] challenge = cipherBuilder.challenge;
                    // Both arrays go through requireBoth before the builder copies them. A throw
                    // here is caught below and reported the same way as a send failure.
                    Bytes.requireBoth(publicKey, challenge);
                    // The builder starts from the message's default instance. Each copied byte
                    // field is then stored directly on the builder's instance.
                    MessageBuilder messageBuilder = (KeyExchangeMessageBuilder) ((LiteMessage) KeyExchangeMessage.DEFAULT_INSTANCE).createBuilder();
                    ProtoBytes publicKeyBytes = Bytes.copyBytes(messageBuilder, publicKey);
                    ((KeyExchangeMessage) messageBuilder.instance).publicKey_ = publicKeyBytes;
                    ProtoBytes challengeBytes = Bytes.copyBytes(messageBuilder, challenge);
                    ((KeyExchangeMessage) messageBuilder.instance).challenge_ = challengeBytes;
                    KeyExchangeMessage message = (KeyExchangeMessage) BuilderAccess.mutableInstance(messageBuilder);
                    // keyType_ takes the numeric value of KeyKind.STANDARD, and keyTypeCase_ is
                    // set to 3 alongside it to mark which case holds the key type.
                    // supportedParameters_ is fixed at 1.
                    message.keyType_ = keyKind.getNumber();
                    message.keyTypeCase_ = 3;
                    ((KeyExchangeMessage) BuilderAccess.mutableInstance(messageBuilder)).supportedParameters_ = 1;
                    // The built message is wrapped by ChannelMessages.create with 1 as its second
                    // argument. The second info log is reached only if send returns normally.
                    localChannel.send(ChannelMessages.create(messageBuilder.build(), 1));
                    MediaLogger.info(tag, decode(80, 102, 18819));
                    result = kotlin.Unit.INSTANCE;
                } catch (Throwable throwable) {
                    // Catching Throwable keeps the failure inside the result value, so it is
                    // reported through onError instead of escaping the synchronized block.
                    result = ArrayFactory.failureOf(throwable);
                }
                // On the success path result is Unit and exceptionOrNull returns null, so only
                // failures log an error and call onError.
                Throwable error = Results.exceptionOrNull(result);
                if (error != null) {
                    MediaLogger.error(tag, SharedHelpers.appendThrowable(error, decode(102, 136, 18470), SharedHelpers.newBuilder()));
                    secureChannel.onError.invoke(error);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
