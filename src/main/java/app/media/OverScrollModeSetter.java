/*
 * Singleton function reference whose metadata names LithoScrollView. Its invoke sets a View's
 * over-scroll mode to a value computed by ScrollModes.resolve from the second argument and the
 * view itself.
 */
package app.media;

import android.view.View;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OverScrollModeSetter extends FunctionReferenceImpl implements Function2 {
    /**
     * Must precede INSTANCE, because the singleton's constructor decodes from this array during
     * static initialization.
     */
    private static short[] encodedChars = new short[]{720, 710, 727, 748, 725, 710, 721, 752, 704, 721, 716, 719, 719, 750, 716, 711, 710, 651, 746, 650, 757, 7581, 7563, 7578, 7585, 7576, 7563, 7580, 7613, 7565, 7580, 7553, 7554, 7554, 7587, 7553, 7562, 7563};
    public static final OverScrollModeSetter INSTANCE = new OverScrollModeSetter();

    public OverScrollModeSetter() {
        Class type = LithoScrollView.class;
        String signature = decode(0, 21, 675);

        String name = decode(21, 38, 7662);

        super(2, type, name, signature, 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        // The first argument must be a View, or the cast throws. The view is passed to resolve as
        // well, so the mode can depend on it. Unit is returned because nothing useful comes back.
        view.setOverScrollMode(ScrollModes.resolve(obj2, view));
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
