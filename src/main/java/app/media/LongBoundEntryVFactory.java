/*
 * Kotlin function reference of arity 2 that turns a ContextHandle and a value unboxed to long
 * through DirUtils.unboxLong into a new LongBoundEntryV on each call.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryVFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Has to precede INSTANCE in the source, since the constructor reads this array while the
     * class is still initializing.
     */
    private static short[] encodedChars = { 5805, 5880, 5887, 5880, 5861, 5807, 5817, 5853, 5874, 5886, 5884, 5822, 5862, 5881, 5872, 5861, 5858, 5872, 5857, 5857, 5822, 5857, 5859, 5886, 5861, 5886, 5874, 5886, 5885, 5822, 5847, 5852, 5876, 5858, 5858, 5872, 5878, 5876, 5850, 5876, 5864, 5802, 5851, 5816, 5831, 8490, 8575, 8568, 8575, 8546, 8488 };;

    public static final LongBoundEntryVFactory INSTANCE = new LongBoundEntryVFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryVFactory()
    {
        // Passes the 6-char slice [45, 51) as the name and the 45-char slice [0, 45) as the
        // signature, using all 51 entries.
        super(2, LongBoundEntryV.class, decode(45, 51, 8470), decode(0, 45, 5777), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A first argument that is not a ContextHandle fails with ClassCastException at this cast.
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryV(contextHandle, value);
    }

}
