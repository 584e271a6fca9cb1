/*
 * Records a RemoteChannel event with MediaLogger.log. The tag is decoded from the tail of ENCODED.
 * The message is built from SharedChecks.builderFor(channel), extended with a fixed
 * eight-character string and the channel id, and handed to SharedHelpers.appendToString together
 * with another fixed string. The call returns kotlin.Unit and keeps no state.
 */
package app.media;

import com.facebook.wearable.datax.RemoteChannel;
import kotlin.jvm.internal.Lambda;

public final class RemoteChannelEventLogger extends Lambda implements ErrorCallback2 {
    public static final RemoteChannelEventLogger INSTANCE;
    private static short[] ENCODED = {22105, 22130, 22139, 22132, 22132, 22143, 22134, 22074, 18471, 18532, 18536, 18537, 18537, 18530, 18532, 18547, 18530, 18531, 20058, 20095, 20088, 20093, 20037, 20083, 20066, 20067, 20070};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(RemoteChannelEventLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public RemoteChannelEventLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // Any argument that is not a RemoteChannel makes this cast throw ClassCastException before
        // anything is logged.
        final RemoteChannel remoteChannel = (RemoteChannel)o;
        // The slices are 18 to 26 for the tag, 8 to 17 for the string given to appendToString, and
        // 0 to 7 for the text before the id.
        MediaLogger.log(decode(18, 27, 19990), SharedHelpers.appendToString(decode(8, 18, 18439), SharedChecks.builderFor(remoteChannel).append(decode(0, 8, 22042)).append(remoteChannel.getId())));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new RemoteChannelEventLogger();
    }
}
