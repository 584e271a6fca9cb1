/*
 * A two-argument Kotlin function reference that casts its first argument to ContextHandle, unboxes
 * the second to long via DirUtils.unboxLong, and returns a new LongBoundEntryW.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryWFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Stays above INSTANCE because static initializers run in text order and the constructor
     * decodes from this array.
     */
    private static short[] encodedChars = { 9085, 9000, 9007, 9000, 9013, 9087, 9065, 8973, 8994, 9006, 9004, 9070, 9014, 9001, 8992, 9013, 9010, 8992, 9009, 9009, 9070, 9009, 9011, 9006, 9013, 9006, 8994, 9006, 9005, 9070, 8967, 8972, 8996, 9010, 9010, 8992, 8998, 8996, 8970, 8996, 9016, 9082, 8971, 9064, 8983, 6434, 6519, 6512, 6519, 6506, 6432 };;

    public static final LongBoundEntryWFactory INSTANCE = new LongBoundEntryWFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryWFactory()
    {
        // Reference name is the 6-char slice [45, 51) and signature the 45-char slice [0, 45).
        super(2, LongBoundEntryW.class, decode(45, 51, 6430), decode(0, 45, 9025), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        // A new entry is allocated per call; nothing is cached between invocations.
        return new LongBoundEntryW(contextHandle, value);
    }

}
