/*
 * Writes one fixed log entry through MediaLogger.log on each invocation, ignores its argument and
 * returns kotlin.Unit.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ConstantLogger extends Lambda implements ErrorCallback2 {
    public static final ConstantLogger INSTANCE;
    private static short[] ENCODED = {21698, 21711, 21699, 21652, 21730, 21703, 21696, 21701, 21707, 21706, 21738, 21707, 21720, 21703, 21709, 21707, 21731, 21711, 21696, 21711, 21705, 21707, 21724, 23035, 23004, 22983, 23000, 23000, 22989, 22988, 22920, 22991, 22985, 23004, 23004};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ConstantLogger.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ConstantLogger() {
        // Arity 1 matches invoke(Object), even though the argument goes unused.
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // ENCODED holds two slices that use different keys. Entries 0 to 22 form the first log
        // argument and entries 23 to 34 form the second, so each range must stay paired with its
        // own key.
        MediaLogger.log(decode(0, 23, 21678), decode(23, 35, 22952));
        return kotlin.Unit.INSTANCE;
    }

    static {
        INSTANCE = new ConstantLogger();
    }
}
