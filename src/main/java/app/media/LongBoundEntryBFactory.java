/*
 * Kotlin function reference of arity 2 that turns a ContextHandle and a value, unboxed to long
 * through DirUtils.unboxLong, into a fresh LongBoundEntryB on every call.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryBFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Must precede INSTANCE in the source, since the eager singleton's constructor reads this
     * array during class initialization.
     */
    private static short[] encodedChars = { 285, 328, 335, 328, 341, 287, 265, 365, 322, 334, 332, 270, 342, 329, 320, 341, 338, 320, 337, 337, 270, 337, 339, 334, 341, 334, 322, 334, 333, 270, 359, 364, 324, 338, 338, 320, 326, 324, 362, 324, 344, 282, 363, 264, 375, 5496, 5421, 5418, 5421, 5424, 5498 };;

    public static final LongBoundEntryBFactory INSTANCE = new LongBoundEntryBFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryBFactory()
    {
        // Reference name comes from the 6-char slice [45, 51) and signature from the 45-char slice
        // [0, 45); both decode from the same array with different keys.
        super(2, LongBoundEntryB.class, decode(45, 51, 5444), decode(0, 45, 289), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryB(contextHandle, value);
    }

}
