/*
 * Creates a new LottieAnimationView for the Context it is given and points it at an animation
 * location decoded from ENCODED. It then calls A04 on the view and returns it. The single INSTANCE
 * is shared, but each call builds a fresh view, so nothing is cached between callers.
 */
package app.media;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Lambda;

public final class LottieViewFactory extends Lambda implements ErrorCallback2 {
    public static final LottieViewFactory INSTANCE;
    private static short[] ENCODED = {18179, 18207, 18207, 18203, 18200, 18257, 18244, 18244, 18200, 18207, 18186, 18207, 18178, 18184, 18245, 18204, 18179, 18186, 18207, 18200, 18186, 18203, 18203, 18245, 18181, 18190, 18207, 18244, 18204, 18186, 18244, 18200, 18207, 18186, 18207, 18178, 18184, 18244, 18181, 18190, 18207, 18204, 18180, 18201, 18176, 18228, 18201, 18190, 18200, 18180, 18206, 18201, 18184, 18190, 18260, 18184, 18186, 18207, 18262, 18181, 18204, 18228, 18182, 18190, 18191, 18178, 18186, 18253, 18178, 18191, 18262, 18181, 18194, 18190, 18246, 18189, 18178, 18201, 18190, 18204, 18180, 18201, 18176, 18246, 18186, 18181, 18178, 18182, 18186, 18207, 18178, 18180, 18181, 18246, 18191, 18190, 18189, 18186, 18206, 18183, 18207, 18246, 18207, 18186, 18183, 18183, 18253, 18207, 18190, 18200, 18207, 18262, 18267};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(LottieViewFactory.ENCODED[start + i] ^ key);
        }
        return new String(array);
    }

    public LottieViewFactory() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        final Context context = (Context)o;
        // Index 0 names the parameter being checked. The check runs before the context is used to
        // construct the view.
        SharedChecks.checkParameter(context, 0);
        // The caller owns the returned view, since a new one is constructed on every invocation.
        final LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        // decode(0, 113, ...) covers all 113 entries of ENCODED, so this end index must change if
        // the array changes length. Lottie's setAnimationFromUrl loads the animation from the
        // resulting string.
        lottieAnimationView.setAnimationFromUrl(decode(0, 113, 18283));
        // A04 is called only after the animation source has been set.
        lottieAnimationView.A04();
        return lottieAnimationView;
    }

    static {
        INSTANCE = new LottieViewFactory();
    }
}
