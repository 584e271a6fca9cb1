/*
 * A two-argument Kotlin function reference that sets nested scrolling on a LithoScrollView: invoke
 * converts the value to boolean with SharedHelpers.toBoolean, checks the view, then applies the
 * flag.
 */
package app.media;

import android.view.View;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NestedScrollingEnabledProp extends FunctionReferenceImpl implements Function2
{

    /**
     * Must be declared before INSTANCE: static fields initialize in text order and the constructor
     * decodes from this array.
     */
    private static short[] encodedChars = { 2847, 2825, 2840, 2850, 2825, 2847, 2840, 2825, 2824, 2879, 2831, 2846, 2819, 2816, 2816, 2821, 2818, 2827, 2857, 2818, 2829, 2830, 2816, 2825, 2824, 2884, 2870, 2885, 2874, 5119, 5097, 5112, 5058, 5097, 5119, 5112, 5097, 5096, 5087, 5103, 5118, 5091, 5088, 5088, 5093, 5090, 5099, 5065, 5090, 5101, 5102, 5088, 5097, 5096 };;

    public static final NestedScrollingEnabledProp INSTANCE = new NestedScrollingEnabledProp();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public NestedScrollingEnabledProp()
    {
        // Arity 2 with owner LithoScrollView; the name is the 25-char slice [29, 54) and the
        // signature the 29-char slice [0, 29), covering all 54 entries.
        super(2, LithoScrollView.class, decode(29, 54, 5004), decode(0, 29, 2924), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A non-View obj throws ClassCastException here; the method always returns kotlin.Unit.INSTANCE.
        View view = (View) obj;
        // The value is converted before SharedChecks.checkNotNull runs on the view, so the
        // conversion happens even when that check then fails.
        boolean enabled = SharedHelpers.toBoolean(obj2);
        SharedChecks.checkNotNull(view, 0);
        view.setNestedScrollingEnabled(enabled);
        return kotlin.Unit.INSTANCE;
    }

}
