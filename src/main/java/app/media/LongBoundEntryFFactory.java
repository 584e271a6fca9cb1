/*
 * Two-argument Kotlin function reference: invoke casts to ContextHandle, converts the second
 * argument to a long with DirUtils.unboxLong, and wraps both in a new LongBoundEntryF.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryFFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Static fields initialize in text order, so this array must stay above INSTANCE or the
     * constructor would decode from null.
     */
    private static short[] encodedChars = { 6854, 6803, 6804, 6803, 6798, 6852, 6866, 6838, 6809, 6805, 6807, 6869, 6797, 6802, 6811, 6798, 6793, 6811, 6794, 6794, 6869, 6794, 6792, 6805, 6798, 6805, 6809, 6805, 6806, 6869, 6844, 6839, 6815, 6793, 6793, 6811, 6813, 6815, 6833, 6815, 6787, 6849, 6832, 6867, 6828, 6325, 6368, 6375, 6368, 6397, 6327 };;

    public static final LongBoundEntryFFactory INSTANCE = new LongBoundEntryFFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            // The cast to char keeps the low 16 bits of the XOR of the stored short and the key.
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryFFactory()
    {
        // Name is the 6-char slice [45, 51), signature the 45-char slice [0, 45), covering all 51
        // entries between them.
        super(2, LongBoundEntryF.class, decode(45, 51, 6281), decode(0, 45, 6906), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        return new LongBoundEntryF(contextHandle, value);
    }

}
