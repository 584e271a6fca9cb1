/*
 * A two-argument Kotlin function reference: every invoke casts to ContextHandle, converts the
 * second argument with DirUtils.unboxLong, and returns a new LongBoundEntryQ.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryQFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Static fields initialize top to bottom, so this array has to be declared before INSTANCE,
     * whose constructor decodes from it.
     */
    private static short[] encodedChars = { 5310, 5355, 5356, 5355, 5366, 5308, 5290, 5326, 5345, 5357, 5359, 5293, 5365, 5354, 5347, 5366, 5361, 5347, 5362, 5362, 5293, 5362, 5360, 5357, 5366, 5357, 5345, 5357, 5358, 5293, 5316, 5327, 5351, 5361, 5361, 5347, 5349, 5351, 5321, 5351, 5371, 5305, 5320, 5291, 5332, 8726, 8771, 8772, 8771, 8798, 8724 };;

    public static final LongBoundEntryQFactory INSTANCE = new LongBoundEntryQFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        // Length is end minus start: decode(0, 45, k) produces 45 chars, decode(45, 51, k)
        // produces 6.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryQFactory()
    {
        // Name comes from slice [45, 51) and signature from slice [0, 45), each with its own key.
        super(2, LongBoundEntryQ.class, decode(45, 51, 8746), decode(0, 45, 5250), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryQ(contextHandle, value);
    }

}
