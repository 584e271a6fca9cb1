/*
 * A two-argument Kotlin function reference that returns a new LongBoundEntryN built from a
 * ContextHandle and a long that DirUtils.unboxLong derives from the second argument.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryNFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Declared above INSTANCE because static fields initialize in text order and the constructor
     * reads from here.
     */
    private static short[] encodedChars = { 1980, 2025, 2030, 2025, 2036, 1982, 1960, 1996, 2019, 2031, 2029, 1967, 2039, 2024, 2017, 2036, 2035, 2017, 2032, 2032, 1967, 2032, 2034, 2031, 2036, 2031, 2019, 2031, 2028, 1967, 1990, 1997, 2021, 2035, 2035, 2017, 2023, 2021, 1995, 2021, 2041, 1979, 1994, 1961, 2006, 1353, 1308, 1307, 1308, 1281, 1355 };;

    public static final LongBoundEntryNFactory INSTANCE = new LongBoundEntryNFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryNFactory()
    {
        // Uses the 6-char slice [45, 51) for the reference name and the 45-char slice [0, 45) for
        // the signature.
        super(2, LongBoundEntryN.class, decode(45, 51, 1397), decode(0, 45, 1920), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A first argument of any other type throws ClassCastException, so no entry is created for
        // it.
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryN(contextHandle, value);
    }

}
