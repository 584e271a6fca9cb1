/*
 * Kotlin function reference of arity 2: invoke casts the first argument to ContextHandle, turns
 * the second into a long with DirUtils.unboxLong, and returns a new LongBoundEntryMm.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LongBoundEntryMmFactory extends FunctionReferenceImpl implements Function2
{

    /**
     * Must stay declared before INSTANCE, as the eagerly built singleton's constructor decodes
     * from this array while the class initializes.
     */
    private static short[] encodedChars = { 10096, 10021, 10018, 10021, 10040, 10098, 10084, 9984, 10031, 10019, 10017, 10083, 10043, 10020, 10029, 10040, 10047, 10029, 10044, 10044, 10083, 10044, 10046, 10019, 10040, 10019, 10031, 10019, 10016, 10083, 9994, 9985, 10025, 10047, 10047, 10029, 10027, 10025, 9991, 10025, 10037, 10103, 9990, 10085, 10010, 10098, 10023, 10016, 10023, 10042, 10096 };;

    public static final LongBoundEntryMmFactory INSTANCE = new LongBoundEntryMmFactory();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public LongBoundEntryMmFactory()
    {
        // Arity 2, owner LongBoundEntryMm; the name is the 6-char slice [45, 51) and the signature
        // the 45-char slice [0, 45), covering all 51 entries.
        super(2, LongBoundEntryMm.class, decode(45, 51, 10062), decode(0, 45, 10060), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ContextHandle contextHandle = (ContextHandle) obj;
        long value = DirUtils.unboxLong(obj2, contextHandle);
        // Each call allocates a new entry, so two calls with equal arguments still return distinct
        // objects.
        return new LongBoundEntryMm(contextHandle, value);
    }

}
