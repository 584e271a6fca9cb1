/*
 * Builds and starts one animation each time it is invoked, and ignores the argument. It creates a
 * transition from AnimationKey.DEFAULT and a name decoded from ENCODED, and attaches the shared
 * Interpolators2.LISTENER. It then prepares the transition and hands it to AnimationStarter with
 * an AccelerateInterpolator and a duration argument of 500. The started transition is returned,
 * while the single INSTANCE built in the static block serves every caller.
 */
package app.media;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import kotlin.jvm.internal.Lambda;

public final class AccelerateFadeFactory extends Lambda implements ErrorCallback2 {
    public static final AccelerateFadeFactory INSTANCE;
    private static short[] ENCODED = {21712, 21718, 21700, 21700, 21702, 21712, 21719, 21706, 21708, 21709, 21712, 21756, 21717, 21706, 21712, 21706, 21697, 21706, 21711, 21706, 21719, 21722};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        // The result has end minus start characters, so decode(0, 22, ...) yields 22 characters
        // from all 22 entries.
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(AccelerateFadeFactory.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public AccelerateFadeFactory() {
        // Arity 1 matches the one-argument invoke below.
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final Animator2 transition = Interpolators.createTransition(AnimationKey.DEFAULT, decode(0, 22, 21667));
        final AnimatedProperty listener = Interpolators2.LISTENER;
        // The same listener object is attached here and passed again to AnimationStarter.start,
        // and both steps come before the return.
        transition.addListener(listener);
        transition.prepare();
        AnimationStarter.start((Interpolator)new AccelerateInterpolator(), transition, listener, 500);
        return transition;
    }

    static {
        INSTANCE = new AccelerateFadeFactory();
    }
}
