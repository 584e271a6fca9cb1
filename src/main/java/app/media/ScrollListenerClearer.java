/*
 * Singleton function reference whose invoke removes the scroll-state listener from a
 * LithoScrollView by setting it to null. Its constructor passes LithoScrollView as declaring class
 * with a decoded name and signature.
 */
package app.media;

import com.facebook.litho.widget.LithoScrollView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ScrollListenerClearer extends FunctionReferenceImpl implements Function2 {
    /**
     * Placed before INSTANCE so static initialization assigns it before the singleton's
     * constructor reads it through decode.
     */
    private static short[] encodedChars = new short[]{3778, 3796, 3781, 3810, 3794, 3779, 3806, 3805, 3805, 3810, 3781, 3792, 3781, 3796, 3837, 3800, 3778, 3781, 3796, 3807, 3796, 3779, 3737, 3837, 3794, 3806, 3804, 3742, 3799, 3792, 3794, 3796, 3795, 3806, 3806, 3802, 3742, 3805, 3800, 3781, 3801, 3806, 3742, 3782, 3800, 3797, 3798, 3796, 3781, 3742, 3810, 3794, 3779, 3806, 3805, 3805, 3810, 3781, 3792, 3781, 3796, 3837, 3800, 3778, 3781, 3796, 3807, 3796, 3779, 3722, 3736, 3815, 10062, 10072, 10057, 10094, 10078, 10063, 10066, 10065, 10065, 10094, 10057, 10076, 10057, 10072, 10097, 10068, 10062, 10057, 10072, 10067, 10072, 10063};
    public static final ScrollListenerClearer INSTANCE = new ScrollListenerClearer();

    public ScrollListenerClearer() {
        Class type = LithoScrollView.class;
        String signature = decode(0, 72, 3761);

        String name = decode(72, 94, 10045);

        super(2, type, name, signature, 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LithoScrollView lithoScrollView = (LithoScrollView) obj;
        // Only the scroll view is checked. The second argument is never read, so any value,
        // including null, is accepted.
        SharedChecks.checkParameter(lithoScrollView, 0);
        // Passing null clears whatever listener was set before, so calling this again on the same
        // view just clears it again.
        lithoScrollView.setScrollStateListener(null);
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
