/*
 * A two-argument Kotlin function reference that stores an Integer into a LithoScrollView's A01
 * field after running SharedChecks.checkNotNull on the view.
 */
package app.media;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScrollIndexProp extends FunctionReferenceImpl implements Function2
{

    /**
     * Kept above INSTANCE since the constructor reads this array during static initialization,
     * which runs in text order.
     */
    private static short[] encodedChars = { 4632, 4622, 4639, 4653, 4618, 4623, 4610, 4613, 4620, 4654, 4623, 4620, 4622, 4648, 4612, 4615, 4612, 4633, 4675, 4647, 4609, 4618, 4637, 4618, 4676, 4615, 4618, 4613, 4620, 4676, 4642, 4613, 4639, 4622, 4620, 4622, 4633, 4688, 4674, 4669, 1635, 1653, 1636, 1622, 1649, 1652, 1657, 1662, 1655, 1621, 1652, 1655, 1653, 1619, 1663, 1660, 1663, 1634 };;

    public static final ScrollIndexProp INSTANCE = new ScrollIndexProp();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ScrollIndexProp()
    {
        // Name is the 18-char slice [40, 58) and signature the 40-char slice [0, 40), together
        // using all 58 entries.
        super(2, LithoScrollView.class, decode(40, 58, 1552), decode(0, 40, 4715), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        LithoScrollView lithoScrollView = (LithoScrollView) obj;
        // Cast without unboxing, so a null value passes and is stored as null, while a non-Integer
        // throws ClassCastException.
        Integer num = (Integer) obj2;
        SharedChecks.checkNotNull(lithoScrollView, 0);
        // Writes the field directly, with no setter in between, so the same Integer reference ends
        // up in A01.
        lithoScrollView.A01 = num;
        return kotlin.Unit.INSTANCE;
    }

}
