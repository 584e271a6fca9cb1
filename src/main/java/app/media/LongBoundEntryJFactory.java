/*
 * A Kotlin function reference of arity 2 that builds a new LongBoundEntryJ from a ContextHandle
 * and a long obtained from DirUtils.unboxLong on each invoke.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryJFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Has to stay declared before INSTANCE; the constructor runs during static initialization and
     * reads this array.
     */
    private static short[] encodedChars = { 5218, 5175, 5168, 5175, 5162, 5216, 5238, 5138, 5181, 5169, 5171, 5233, 5161, 5174, 5183, 5162, 5165, 5183, 5166, 5166, 5233, 5166, 5164, 5169, 5162, 5169, 5181, 5169, 5170, 5233, 5144, 5139, 5179, 5165, 5165, 5183, 5177, 5179, 5141, 5179, 5159, 5221, 5140, 5239, 5128, 1049, 1100, 1099, 1100, 1105, 1051 };;

    public static final LongBoundEntryJFactory INSTANCE = new LongBoundEntryJFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryJFactory()
    {
        // Passes the 6-char slice [45, 51) as the reference name and the 45-char slice [0, 45) as
        // the signature.
        super(2, LongBoundEntryJ.class, decode(45, 51, 1061), decode(0, 45, 5214), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException for any other first argument, so nothing is built
        // then.
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryJ(contextHandle, value);
    }

}
