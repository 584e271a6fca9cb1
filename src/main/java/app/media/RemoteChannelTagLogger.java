/*
 * Sends a single log line for a RemoteChannel through MediaLogger.log. The tag comes from ENCODED
 * entries 18 to 32. The message comes from SharedHelpers.appendToString, applied to a fixed string
 * from entries 8 to 17 and to a builder from SharedChecks.builderFor that has had a fixed string
 * from entries 0 to 7 and the channel's getId appended.
 */
package app.media;

import com.facebook.wearable.datax.RemoteChannel;
import kotlin.jvm.internal.Lambda;

public final class RemoteChannelTagLogger extends Lambda implements ErrorCallback2 {
    public static final RemoteChannelTagLogger INSTANCE;
    private static short[] ENCODED = {22700, 22663, 22670, 22657, 22657, 22666, 22659, 22735, 16669, 16734, 16722, 16723, 16723, 16728, 16734, 16713, 16728, 16729, 20403, 20374, 20369, 20372, 20402, 20382, 20369, 20382, 20376, 20378, 20365, 20406, 20370, 20367, 20371};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(RemoteChannelTagLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public RemoteChannelTagLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // Passing anything other than a RemoteChannel fails here with ClassCastException.
        final RemoteChannel remoteChannel = (RemoteChannel)o;
        // The id is appended after the eight-character slice, so changing that slice changes the
        // text that comes right before the id.
        MediaLogger.log(decode(18, 33, 20479), SharedHelpers.appendToString(decode(8, 18, 16701), SharedChecks.builderFor(remoteChannel).append(decode(0, 8, 22767)).append(remoteChannel.getId())));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new RemoteChannelTagLogger();
    }
}
