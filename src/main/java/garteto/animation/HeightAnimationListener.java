/*
 * Animator update listener with two behaviours picked by mode. Mode 0 copies the animated float
 * into the EyeData in target and calls redraw(false) on the callback of the AddEyeDrawer in extra.
 * Any other mode resizes a weakly held FrameLayout to the height animated by the ValueAnimator in
 * extra.
 */
package garteto.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beautify.studio.impl.common.drawers.EyeData;

import java.lang.ref.WeakReference;

public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object extra;
    public final int mode;
    public final Object target;

    private static String decode(int offset, int count, int mask) {
        char[] buffer = new char[count - offset];
        int index = 0;
        while (index < count - offset) {
            buffer[index] = (char) (ENCODED[offset + index] ^ mask);
            index++;
        }
        return new String(buffer);
    }

    public HeightAnimationListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    private static short[] ENCODED = {-1941, -1924, -1935, -1944, -1928, -1956, -1933, -1932, -1936, -1924, -1943, -1934, -1937, -14134, -14127, -14136, -14136, -14204, -14137, -14139, -14134, -14134, -14133, -14128, -14204, -14138, -14143, -14204, -14137, -14139, -14121, -14128, -14204, -14128, -14133, -14204, -14134, -14133, -14134, -14199, -14134, -14127, -14136, -14136, -14204, -14128, -14115, -14124, -14143, -14204, -14129, -14133, -14128, -14136, -14131, -14134, -14198, -14110, -14136, -14133, -14139, -14128};

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            default: {
                // The weak reference lets the view be collected while the animation still runs;
                // once it is cleared, each frame does nothing.
                View view = (FrameLayout) ((WeakReference) target).get();
                if (view != null) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Height is read from extra's animator, not from the animation passed in, so
                    // the view follows extra's current value whichever animator fired.
                    ValueAnimator valueAnimator = (ValueAnimator) extra;
                    Integer height = (Integer) valueAnimator.getAnimatedValue();
                    params.height = height;
                    // Passing the params back through setLayoutParams makes the view lay out
                    // again; editing the height field alone would not.
                    view.setLayoutParams(params);
                    return;
                }
                return;
            }
            case 0: {
                float value = (Float) com.facebook.appevents.o.j(animation, decode(0, 13, -2019), decode(13, 62, -14172));
                ((EyeData) target).animationValue = value;
                garteto.layerdraw.ToolPanel listener = ((AddEyeDrawer) extra).callback;
                if (listener != null) {
                    listener.redraw(false);
                    return;
                }
                return;
            }
        }
    }
}
