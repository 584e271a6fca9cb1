/*
 * Singleton function reference that applies a ScrollPosition to a LithoScrollView. Its invoke
 * casts both arguments, checks the view, and hands the position to setScrollPosition. The
 * constructor supplies LithoScrollView and a decoded name and signature as metadata.
 */
package app.media;

import com.facebook.litho.widget.LithoScrollView;
import com.facebook.litho.widget.LithoScrollView.ScrollPosition;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScrollPositionSetter extends FunctionReferenceImpl implements Function2 {
    /**
     * Comes before INSTANCE because static fields initialize in textual order and the singleton's
     * constructor decodes from this array.
     */
    private static short[] encodedChars = new short[]{6604, 6618, 6603, 6636, 6620, 6605, 6608, 6611, 6611, 6639, 6608, 6604, 6614, 6603, 6614, 6608, 6609, 6551, 6643, 6620, 6608, 6610, 6544, 6617, 6622, 6620, 6618, 6621, 6608, 6608, 6612, 6544, 6611, 6614, 6603, 6615, 6608, 6544, 6600, 6614, 6619, 6616, 6618, 6603, 6544, 6643, 6614, 6603, 6615, 6608, 6636, 6620, 6605, 6608, 6611, 6611, 6633, 6614, 6618, 6600, 6555, 6636, 6620, 6605, 6608, 6611, 6611, 6639, 6608, 6604, 6614, 6603, 6614, 6608, 6609, 6532, 6550, 6633, 8201, 8223, 8206, 8233, 8217, 8200, 8213, 8214, 8214, 8234, 8213, 8201, 8211, 8206, 8211, 8213, 8212};
    public static final ScrollPositionSetter INSTANCE = new ScrollPositionSetter();

    public ScrollPositionSetter() {
        Class type = LithoScrollView.class;
        String signature = decode(0, 78, 6591);

        String name = decode(78, 95, 8314);

        super(2, type, name, signature, 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LithoScrollView lithoScrollView = (LithoScrollView) obj;
        // Both casts run before the check, so an argument of the wrong type throws
        // ClassCastException first. A null position passes the cast.
        ScrollPosition scrollPosition = (ScrollPosition) obj2;
        // Only the view is checked here. The position reaches setScrollPosition unchecked, and
        // Unit is returned once it has been applied.
        SharedChecks.checkParameter(lithoScrollView, 0);
        lithoScrollView.setScrollPosition(scrollPosition);
        return kotlin.Unit.INSTANCE;
    }

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
