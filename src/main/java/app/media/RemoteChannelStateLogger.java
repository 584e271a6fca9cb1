/*
 * Logs a RemoteChannel through MediaLogger.log using a tag decoded from ENCODED entries 21 to 35.
 * The message begins with the builder from SharedChecks.builderFor for the channel, then gets a
 * fixed string from entries 0 to 7 and the channel's getId result. SharedHelpers.appendToString
 * then joins it with a further fixed string from entries 8 to 20. Nothing is stored, and
 * kotlin.Unit is returned.
 */
package app.media;

import com.facebook.wearable.datax.RemoteChannel;
import kotlin.jvm.internal.Lambda;

public final class RemoteChannelStateLogger extends Lambda implements ErrorCallback2 {
    public static final RemoteChannelStateLogger INSTANCE;
    private static short[] ENCODED = {18388, 18431, 18422, 18425, 18425, 18418, 18427, 18359, 17979, 18047, 18034, 18024, 18040, 18036, 18037, 18037, 18046, 18040, 18031, 18046, 18047, 21620, 21585, 21590, 21587, 21621, 21593, 21590, 21593, 21599, 21597, 21578, 21617, 21589, 21576, 21588};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(RemoteChannelStateLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public RemoteChannelStateLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // The cast is unchecked here, so a non-RemoteChannel argument throws ClassCastException.
        final RemoteChannel remoteChannel = (RemoteChannel)o;
        // Each of the three slices uses a different key, so a range cannot be decoded with another
        // slice's key.
        MediaLogger.log(decode(21, 36, 21560), SharedHelpers.appendToString(decode(8, 21, 17947), SharedChecks.builderFor(remoteChannel).append(decode(0, 8, 18327)).append(remoteChannel.getId())));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new RemoteChannelStateLogger();
    }
}
