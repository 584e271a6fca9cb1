/*
 * A two-argument Kotlin function reference that turns scrollbar fading on or off for a
 * LithoScrollView: invoke converts the value with SharedHelpers.toBoolean, checks the view, and
 * sets the flag.
 */
package app.media;

import android.view.View;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScrollbarFadingProp extends FunctionReferenceImpl implements Function2
{

    /**
     * Must stay declared above INSTANCE, because the constructor decodes from this array while
     * static fields are still initializing in text order.
     */
    private static short[] encodedChars = { 1838, 1848, 1833, 1806, 1854, 1839, 1842, 1841, 1841, 1855, 1852, 1839, 1819, 1852, 1849, 1844, 1843, 1850, 1816, 1843, 1852, 1855, 1841, 1848, 1849, 1909, 1799, 1908, 1803, 5592, 5582, 5599, 5624, 5576, 5593, 5572, 5575, 5575, 5577, 5578, 5593, 5613, 5578, 5583, 5570, 5573, 5580, 5614, 5573, 5578, 5577, 5575, 5582, 5583 };;

    public static final ScrollbarFadingProp INSTANCE = new ScrollbarFadingProp();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ScrollbarFadingProp()
    {
        // Owner LithoScrollView, arity 2; the 25-char slice [29, 54) is the name and the 29-char
        // slice [0, 29) the signature.
        super(2, LithoScrollView.class, decode(29, 54, 5547), decode(0, 29, 1885), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        boolean enabled = SharedHelpers.toBoolean(obj2);
        // The check comes after the boolean conversion but before the setter, so the view is never
        // touched if it fails.
        SharedChecks.checkNotNull(view, 0);
        view.setScrollbarFadingEnabled(enabled);
        return kotlin.Unit.INSTANCE;
    }

}
