/*
 * A two-argument Kotlin function reference: invoke casts its first argument to ContextHandle,
 * unboxes the second to a long with DirUtils.unboxLong, and returns a new LongBoundEntryA.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryAFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Kept above INSTANCE because static fields initialize top to bottom and the constructor
     * decodes from this array.
     */
    private static short[] encodedChars = { 4181, 4096, 4103, 4096, 4125, 4183, 4161, 4133, 4106, 4102, 4100, 4166, 4126, 4097, 4104, 4125, 4122, 4104, 4121, 4121, 4166, 4121, 4123, 4102, 4125, 4102, 4106, 4102, 4101, 4166, 4143, 4132, 4108, 4122, 4122, 4104, 4110, 4108, 4130, 4108, 4112, 4178, 4131, 4160, 4159, 5388, 5465, 5470, 5465, 5444, 5390 };;

    public static final LongBoundEntryAFactory INSTANCE = new LongBoundEntryAFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        // The result length is end minus start, so decode(45, 51, k) yields 6 chars; an end below
        // start throws NegativeArraySizeException.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryAFactory()
    {
        super(2, LongBoundEntryA.class, decode(45, 51, 5424), decode(0, 45, 4201), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Any first argument that is not a ContextHandle throws ClassCastException before the
        // value is touched.
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryA(contextHandle, value);
    }

}
