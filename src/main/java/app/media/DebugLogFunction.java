/*
 * Logs the single argument it receives through MediaLogger.logFormat, using two strings decoded
 * from ENCODED as the leading arguments and the wrapped argument as the format values.
 */
package app.media;

import java.util.Arrays;
import kotlin.jvm.internal.Lambda;

public final class DebugLogFunction extends Lambda implements ErrorCallback2 {
    public static final DebugLogFunction INSTANCE;
    private static short[] ENCODED = {24608, 24581, 24578, 24583, 24609, 24589, 24578, 24589, 24587, 24585, 24606, 24613, 24577, 24604, 24576, 16553, 16514, 16523, 16516, 16516, 16527, 16518, 16586, 16536, 16527, 16521, 16527, 16515, 16540, 16527, 16526, 16586, 16527, 16536, 16536, 16517, 16536};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(DebugLogFunction.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public DebugLogFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // Index 0 names the parameter being checked. The check runs before the argument is
        // wrapped.
        SharedChecks.checkParameter(o, 0);
        final Object[] array = ArrayUtil.wrap(o);
        // Arrays.copyOf(array, 1) always passes exactly one value: it keeps only the first element
        // if wrap returned more, and pads with a single null if wrap returned an empty array.
        MediaLogger.logFormat(decode(0, 15, 24684), decode(15, 37, 16618), Arrays.copyOf(array, 1));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new DebugLogFunction();
    }
}
