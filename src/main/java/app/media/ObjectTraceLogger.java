/*
 * Writes one log entry about the object it receives through MediaLogger.log. The first argument is
 * a 20-character string from the back of ENCODED. The second is built by
 * SharedHelpers.appendValueToString from the object, a 17-character prefix from the front of
 * ENCODED, and a builder obtained from SharedChecks.builderFor(o).
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ObjectTraceLogger extends Lambda implements ErrorCallback2 {
    public static final ObjectTraceLogger INSTANCE;
    private static short[] ENCODED = {21492, 21457, 21462, 21459, 21400, 21451, 21455, 21457, 21452, 21467, 21456, 21469, 21468, 21400, 21452, 21463, 21400, 16816, 16829, 16817, 16870, 16784, 16821, 16818, 16823, 16825, 16824, 16797, 16812, 16812, 16785, 16829, 16818, 16829, 16827, 16825, 16814};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ObjectTraceLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ObjectTraceLogger() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // Range 17 to 37 gives 20 characters and range 0 to 17 gives 17. The keys differ, so the
        // ranges and keys cannot be swapped.
        MediaLogger.log(decode(17, 37, 16860), SharedHelpers.appendValueToString(o, decode(0, 17, 21432), SharedChecks.builderFor(o)));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ObjectTraceLogger();
    }
}
