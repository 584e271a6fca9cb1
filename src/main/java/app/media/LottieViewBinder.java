/*
 * Binds a Lottie animation view to the configuration held by a LottieBinding. It loads the
 * animation resource, makes it repeat indefinitely, and applies a color tint to matching layers
 * when a tint is set. It then sets a render mode and returns a BindingAction for the view wrapped
 * by Errors.of. A missing animation resource ends in a thrown error rather than a partly
 * configured view.
 */
package app.media;

import android.graphics.ColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LottieViewBinder extends Lambda implements Function2 {
    public final LottieBinding this$0;

    @Override
    public Object invoke(Object o, Object o2) {
        // Only the second argument, the view, is used; the first argument is ignored.
        LottieAnimationView view = (LottieAnimationView) o2;
        SharedChecks.checkNotNullParam(view, 1);
        Number number = this.this$0.config.animationRes;
        if (number != null) {
            view.setAnimation(number.intValue());
            // A repeat count of -1 is Lottie's infinite-repeat value, so the animation loops until
            // it is stopped.
            view.setRepeatCount(-1);
            view.A04();
            Number number2 = this.this$0.config.tint;
            if (number2 != null) {
                int intValue = number2.intValue();
                // The tint goes through a KeyPaths built from a single decoded pattern, paired
                // with a ColorCallback that carries the tint, so only layers matching that path
                // are recolored.
                String[] keys = {decode(63, 65, 23913)};
                KeyPaths keyPaths = new KeyPaths(keys);
                ColorFilter filter = HEU.A01;
                view.A06(keyPaths, new ColorCallback(intValue, 0), filter);
            }
            view.A02 = RenderModes.instance;
            return Errors.of(new BindingAction(view));
        }
        // This line is reached only when animationRes is null; the decoded text becomes the
        // message of the thrown error.
        throw ArrayFactory2.missingValue(decode(0, 63, 23739));
    }

    private static short[] encoded = {23797, 23774, 23762, 23759, 23763, 23774, 23753, 23707, 23753, 23774, 23752, 23764, 23758, 23753, 23768, 23774, 23707, 23765, 23764, 23753, 23707, 23758, 23753, 23762, 23707, 23762, 23752, 23707, 23752, 23774, 23759, 23707, 23759, 23764, 23707, 23753, 23774, 23765, 23775, 23774, 23753, 23707, 23798, 23774, 23759, 23770, 23802, 23762, 23799, 23764, 23759, 23759, 23762, 23774, 23800, 23764, 23766, 23755, 23764, 23765, 23774, 23765, 23759, 23875, 23875};

    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }

    public LottieViewBinder(LottieBinding lottieBinding) {
        super(2);
        this.this$0 = lottieBinding;
    }
}
