/*
 * Logs its argument through MediaLogger.log. The first log argument is decoded from ENCODED
 * entries 17 to 36. The second comes from SharedHelpers.appendValueToString, which receives the
 * argument, a 17-character prefix from entries 0 to 16, and the builder that
 * SharedChecks.builderFor returns for the argument.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ObjectToStringLogger extends Lambda implements ErrorCallback2 {
    public static final ObjectToStringLogger INSTANCE;
    private static short[] ENCODED = {20254, 20283, 20284, 20281, 20338, 20257, 20261, 20283, 20262, 20273, 20282, 20279, 20278, 20338, 20262, 20285, 20338, 24756, 24761, 24757, 24802, 24724, 24753, 24758, 24755, 24765, 24764, 24729, 24744, 24744, 24725, 24761, 24758, 24761, 24767, 24765, 24746};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ObjectToStringLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ObjectToStringLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // The later slice comes first in the call because it supplies the first log argument. Each
        // slice uses its own key.
        MediaLogger.log(decode(17, 37, 24792), SharedHelpers.appendValueToString(o, decode(0, 17, 20306), SharedChecks.builderFor(o)));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ObjectToStringLogger();
    }
}
