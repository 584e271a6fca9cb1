/*
 * Emits a single debug log entry when run and returns the Kotlin Unit singleton, with no other
 * effect. Both the tag and the message are decoded from slices of ENCODED, each with its own key.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogStartupTask extends Lambda implements Function0 {
    private static short[] ENCODED = {16454, 16448, 16453, 16399, 16504, 16464, 16465, 16476, 16468, 16486, 16449, 16455,
            16464, 16468, 16472, 16486, 16464, 16455, 16451, 16476, 16470, 16464, 16500, 16449, 16470, 16486, 16449,
            16468, 16449, 16464, 16497, 16464, 16473, 16464, 16466, 16468, 16449, 16464, 25616, 25606, 25614, 25615,
            25602, 25610, 25620, 25624, 25631, 25625, 25614, 25610, 25606, 25620, 25624, 25614, 25625, 25629, 25602,
            25608, 25614, 25622, 25713, 25707, 25635, 25642, 25637, 25647, 25639, 25646, 25608, 25635, 25642, 25637,
            25637, 25646, 25639, 25608, 25639, 25636, 25656, 25646, 25647};
    public final ChannelController $controller;

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public LogStartupTask(ChannelController controller) {
        this.$controller = controller;
        super(0);
    }

    @Override
    public final Object invoke() {
        // The tag comes from the first 38 entries with one key and the message from entries 38 to
        // 80 with another, so each slice must be decoded with its own key.
        LogRegistry.logger.logDebug(decode(0, 38, 16437), decode(38, 81, 25675));
        // Unit is returned because Function0 requires an Object result.
        return kotlin.Unit.INSTANCE;
    }
}
