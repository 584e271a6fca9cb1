/*
 * Logs one line about a RemoteChannel through MediaLogger.log. The message starts from the builder
 * that SharedChecks.builderFor returns for the channel, then appends a fixed string and the
 * channel's getId. SharedHelpers.appendToString then combines it with a second fixed string. The
 * tag and both fixed strings come from three ENCODED slices, each with its own key.
 */
package app.media;

import com.facebook.wearable.datax.RemoteChannel;
import kotlin.jvm.internal.Lambda;

public final class RemoteChannelErrorLogger extends Lambda implements ErrorCallback2 {
    public static final RemoteChannelErrorLogger INSTANCE;
    private static short[] ENCODED = {26095, 26052, 26061, 26050, 26050, 26057, 26048, 25996, 26123, 26191, 26178, 26200, 26184, 26180, 26181, 26181, 26190, 26184, 26207, 26190, 26191, 18308, 18337, 18342, 18339, 18331, 18349, 18364, 18365, 18360};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(RemoteChannelErrorLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public RemoteChannelErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // The argument is cast without a type check, so an argument of another type fails here
        // with ClassCastException.
        final RemoteChannel remoteChannel = (RemoteChannel)o;
        // The tag is decoded from entries 21 to 29, the appended text from entries 8 to 20, and
        // the text before the id from entries 0 to 7.
        MediaLogger.log(decode(21, 30, 18376), SharedHelpers.appendToString(decode(8, 21, 26155), SharedChecks.builderFor(remoteChannel).append(decode(0, 8, 26028)).append(remoteChannel.getId())));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new RemoteChannelErrorLogger();
    }
}
