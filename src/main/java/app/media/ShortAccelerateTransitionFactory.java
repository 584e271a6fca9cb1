/*
 * Builds an accelerating transition keyed by AnimationKey.DEFAULT, with a name decoded from
 * ENCODED. It attaches the shared Interpolators2.LISTENER, prepares the transition and starts it
 * through AnimationStarter. The steps match those of AccelerateFadeFactory and
 * AccelerateTransitionFactory, but the duration argument is 200 instead of 500. The argument to
 * invoke is ignored, and the started transition is returned.
 */
package app.media;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import kotlin.jvm.internal.Lambda;

public final class ShortAccelerateTransitionFactory extends Lambda implements ErrorCallback2 {
    public static final ShortAccelerateTransitionFactory INSTANCE;
    private static short[] ENCODED = {22213, 22226, 22212, 22210, 22235, 22211, 22212, 22248, 22209, 22238, 22212, 22238, 22229, 22238, 22235, 22238, 22211, 22222};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(ShortAccelerateTransitionFactory.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public ShortAccelerateTransitionFactory() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        // All 18 entries of ENCODED form the transition name.
        final Animator2 transition = Interpolators.createTransition(AnimationKey.DEFAULT, decode(0, 18, 22199));
        final AnimatedProperty listener = Interpolators2.LISTENER;
        transition.addListener(listener);
        transition.prepare();
        // The duration argument of 200 is the only numeric difference from the other two
        // factories, which pass 500.
        AnimationStarter.start((Interpolator)new AccelerateInterpolator(), transition, listener, 200);
        return transition;
    }

    static {
        INSTANCE = new ShortAccelerateTransitionFactory();
    }
}
