/*
 * Kotlin function reference of arity 2 that casts its first argument to ContextHandle, unboxes the
 * second to long via DirUtils.unboxLong, and returns a fresh LongBoundEntryO.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryOFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Must remain above INSTANCE: the constructor decodes from this array during static
     * initialization, which runs in text order.
     */
    private static short[] encodedChars = { 5135, 5210, 5213, 5210, 5191, 5133, 5147, 5247, 5200, 5212, 5214, 5148, 5188, 5211, 5202, 5191, 5184, 5202, 5187, 5187, 5148, 5187, 5185, 5212, 5191, 5212, 5200, 5212, 5215, 5148, 5237, 5246, 5206, 5184, 5184, 5202, 5204, 5206, 5240, 5206, 5194, 5128, 5241, 5146, 5221, 5553, 5604, 5603, 5604, 5625, 5555 };;

    public static final LongBoundEntryOFactory INSTANCE = new LongBoundEntryOFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // Each char is the stored short XORed with the key, truncated to 16 bits by the cast.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryOFactory()
    {
        // The 6-char slice [45, 51) is the name and the 45-char slice [0, 45) the signature.
        super(2, LongBoundEntryO.class, decode(45, 51, 5517), decode(0, 45, 5171), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryO(contextHandle, value);
    }

}
