/*
 * A two-argument Kotlin function reference that enables or disables the vertical fading edge of a
 * LithoScrollView, converting the value with SharedHelpers.toBoolean and checking the view before
 * setting it.
 */
package app.media;

import android.view.View;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VerticalFadingEdgeProp extends FunctionReferenceImpl implements Function2
{

    /**
     * Declared before INSTANCE on purpose: static fields initialize in text order and the
     * constructor reads this array.
     */
    private static short[] encodedChars = { 1281, 1303, 1286, 1316, 1303, 1280, 1286, 1307, 1297, 1299, 1310, 1332, 1299, 1302, 1307, 1308, 1301, 1335, 1302, 1301, 1303, 1335, 1308, 1299, 1296, 1310, 1303, 1302, 1370, 1320, 1371, 1316, 9157, 9171, 9154, 9184, 9171, 9156, 9154, 9183, 9173, 9175, 9178, 9200, 9175, 9170, 9183, 9176, 9169, 9203, 9170, 9169, 9171, 9203, 9176, 9175, 9172, 9178, 9171, 9170 };;

    public static final VerticalFadingEdgeProp INSTANCE = new VerticalFadingEdgeProp();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public VerticalFadingEdgeProp()
    {
        // Arity 2 with owner LithoScrollView; the name is the 28-char slice [32, 60) and the
        // signature the 32-char slice [0, 32), covering all 60 entries.
        super(2, LithoScrollView.class, decode(32, 60, 9142), decode(0, 32, 1394), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A first argument that is not a View throws ClassCastException here, before any
        // conversion or check.
        View view = (View) obj;
        boolean enabled = SharedHelpers.toBoolean(obj2);
        SharedChecks.checkNotNull(view, 0);
        view.setVerticalFadingEdgeEnabled(enabled);
        return kotlin.Unit.INSTANCE;
    }

}
