/*
 * Kotlin function reference taking two arguments: it casts the first to ContextHandle, unboxes the
 * second to a long via DirUtils.unboxLong and returns a new LongBoundEntryK.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryKFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Order matters: this array must be declared above INSTANCE, whose constructor decodes from it
     * during static initialization.
     */
    private static short[] encodedChars = { 1022, 939, 940, 939, 950, 1020, 1002, 910, 929, 941, 943, 1005, 949, 938, 931, 950, 945, 931, 946, 946, 1005, 946, 944, 941, 950, 941, 929, 941, 942, 1005, 900, 911, 935, 945, 945, 931, 933, 935, 905, 935, 955, 1017, 904, 1003, 916, 60, 105, 110, 105, 116, 62 };;

    public static final LongBoundEntryKFactory INSTANCE = new LongBoundEntryKFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryKFactory()
    {
        // The 6-char slice [45, 51) becomes the name and the 45-char slice [0, 45) the signature,
        // so all 51 entries are used.
        super(2, LongBoundEntryK.class, decode(45, 51, 0), decode(0, 45, 962), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryK(contextHandle, value);
    }

}
