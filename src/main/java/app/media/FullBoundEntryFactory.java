/*
 * A two-argument Kotlin function reference that builds a new FullBoundEntry on every call, from a
 * ContextHandle and a value that DirUtils.unboxLong turns into a long.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FullBoundEntryFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Declared before INSTANCE on purpose: static initializers run in text order, and the
     * constructor reads this array, which would otherwise still be null.
     */
    private static short[] encodedChars = { 8560, 8485, 8482, 8485, 8504, 8562, 8548, 8448, 8495, 8483, 8481, 8547, 8507, 8484, 8493, 8504, 8511, 8493, 8508, 8508, 8547, 8508, 8510, 8483, 8504, 8483, 8495, 8483, 8480, 8547, 8458, 8449, 8489, 8511, 8511, 8493, 8491, 8489, 8455, 8489, 8501, 8567, 8454, 8549, 8474, 4852, 4769, 4774, 4769, 4796, 4854 };;

    public static final FullBoundEntryFactory INSTANCE = new FullBoundEntryFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public FullBoundEntryFactory()
    {
        // Name is the 6-char slice [45, 51) and signature the 45-char slice [0, 45), so the two
        // slices cover all 51 entries.
        super(2, FullBoundEntry.class, decode(45, 51, 4808), decode(0, 45, 8524), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        // Only the handle and the long vary between calls; the other three constructor arguments
        // are fixed constants.
        return new FullBoundEntry(contextHandle, null, "", value, 0L);
    }

}
