/*
 * A two-argument Kotlin function reference that creates a new LongBoundEntryM per call from a
 * ContextHandle and the second argument unboxed to long by DirUtils.unboxLong.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryMFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Kept above INSTANCE because static initializers run in text order and the constructor needs
     * this array.
     */
    private static short[] encodedChars = { 4622, 4699, 4700, 4699, 4678, 4620, 4634, 4734, 4689, 4701, 4703, 4637, 4677, 4698, 4691, 4678, 4673, 4691, 4674, 4674, 4637, 4674, 4672, 4701, 4678, 4701, 4689, 4701, 4702, 4637, 4724, 4735, 4695, 4673, 4673, 4691, 4693, 4695, 4729, 4695, 4683, 4617, 4728, 4635, 4708, 4305, 4228, 4227, 4228, 4249, 4307 };;

    public static final LongBoundEntryMFactory INSTANCE = new LongBoundEntryMFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Out-of-range start or end throws ArrayIndexOutOfBoundsException here, since slice
            // indices are not checked first.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryMFactory()
    {
        // Name is decoded from the 6-char slice [45, 51), signature from the 45-char slice [0,
        // 45).
        super(2, LongBoundEntryM.class, decode(45, 51, 4333), decode(0, 45, 4658), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryM(contextHandle, value);
    }

}
