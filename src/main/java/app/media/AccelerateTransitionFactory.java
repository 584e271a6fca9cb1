/*
 * Creates, prepares and starts an accelerating transition on every invocation, then returns it.
 * The transition is keyed by AnimationKey.DEFAULT with a name decoded from the whole ENCODED
 * array. It shares Interpolators2.LISTENER as its listener and is started through AnimationStarter
 * with a duration argument of 500. The invoke argument is never read.
 */
package app.media;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import kotlin.jvm.internal.Lambda;

public final class AccelerateTransitionFactory extends Lambda implements ErrorCallback2 {
    public static final AccelerateTransitionFactory INSTANCE;
    private static short[] ENCODED = {19112, 19118, 19132, 19132, 19134, 19112, 19119, 19122, 19124, 19125, 19112, 19076, 19112, 19134, 19130, 19113, 19128, 19123, 19076, 19117, 19122, 19112, 19122, 19129, 19122, 19127, 19122, 19119, 19106};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(AccelerateTransitionFactory.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public AccelerateTransitionFactory() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // The end index 29 equals the length of ENCODED, so the name uses every entry and must be
        // updated if the array changes length.
        final Animator2 transition = Interpolators.createTransition(AnimationKey.DEFAULT, decode(0, 29, 19163));
        final AnimatedProperty listener = Interpolators2.LISTENER;
        transition.addListener(listener);
        // prepare runs after the listener is added and before AnimationStarter.start.
        transition.prepare();
        AnimationStarter.start((Interpolator)new AccelerateInterpolator(), transition, listener, 500);
        return transition;
    }

    static {
        INSTANCE = new AccelerateTransitionFactory();
    }
}
