/*
 * Applies a value to a LithoScrollView's fading edge length through a two-argument Kotlin function
 * reference: invoke casts the view, converts the value with DirUtils.unboxInt and sets it.
 */
package app.media;

import android.view.View;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Singleton prop binding whose invoke returns kotlin.Unit.INSTANCE on every call.
 */
public final class FadingEdgeLengthProp extends FunctionReferenceImpl implements Function2
{

    /**
     * Must stay declared above INSTANCE, because static fields initialize in text order and the
     * constructor decodes from this array.
     */
    private static short[] encodedChars = { 2219, 2237, 2220, 2206, 2233, 2236, 2225, 2230, 2239, 2205, 2236, 2239, 2237, 2196, 2237, 2230, 2239, 2220, 2224, 2288, 2193, 2289, 2190, 9729, 9751, 9734, 9780, 9747, 9750, 9755, 9756, 9749, 9783, 9750, 9749, 9751, 9790, 9751, 9756, 9749, 9734, 9754 };;

    public static final FadingEdgeLengthProp INSTANCE = new FadingEdgeLengthProp();

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public FadingEdgeLengthProp()
    {
        // Arity 2 with LithoScrollView as owner; the 19-char slice [23, 42) is the name and the
        // 23-char slice [0, 23) the signature, together covering all 42 entries.
        super(2, LithoScrollView.class, decode(23, 42, 9842), decode(0, 23, 2264), 0);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        view.setFadingEdgeLength(DirUtils.unboxInt(obj2, view));
        return kotlin.Unit.INSTANCE;
    }

}
