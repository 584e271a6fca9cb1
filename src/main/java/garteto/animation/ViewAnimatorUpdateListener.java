/*
 * Animator update listener with three behaviours picked by mode, each casting target and extra to
 * its own types. Mode 0 copies the animated float into the EyeData in target and calls
 * redraw(false) on the AddEyeDrawer callback in extra. Mode 1 feeds the animated float to the
 * ProgressDrawable in extra, and to the AppBarLayout's v drawable when that is a ProgressDrawable,
 * then calls a() on each entry of its r. Any other mode moves a before/after split: it stores the
 * position, reports it to an optional callback, clips the content and slides the divider and both
 * labels.
 */
package garteto.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.beautify.studio.impl.common.drawers.EyeData;
import com.google.android.material.appbar.AppBarLayout;
import com.picsart.social.view.ReplayHistoryBeforeAfterPlayerView;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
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

    public ViewAnimatorUpdateListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    private static short[] ENCODED = {-15919, -15924, -758, -751, -760, -760, -700, -761, -763, -758, -758, -757, -752, -700, -762, -767, -700, -761, -763, -745, -752, -700, -752, -757, -700, -758, -757, -758, -695, -758, -751, -760, -760, -700, -752, -739, -748, -767, -700, -753, -757, -752, -760, -755, -758, -694, -723, -758, -752, -9875, -9862, -9865, -9874, -9858, -9894, -9867, -9870, -9866, -9862, -9873, -9868, -9879, -13863, -13886, -13861, -13861, -13929, -13868, -13866, -13863, -13863, -13864, -13885, -13929, -13867, -13870, -13929, -13868, -13866, -13884, -13885, -13929, -13885, -13864, -13929, -13863, -13864, -13863, -13926, -13863, -13886, -13861, -13861, -13929, -13885, -13874, -13881, -13870, -13929, -13860, -13864, -13885, -13861, -13858, -13863, -13927, -13839, -13861, -13864, -13866, -13885};

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        Object animator = extra;
        Object view = target;
        switch (mode) {
            case 0: {
                float value = (Float) com.facebook.appevents.o.j(anim, decode(49, 62, -9957), decode(62, 111, -13897));
                ((EyeData) view).animationValue = value;
                garteto.layerdraw.ToolPanel listener = ((AddEyeDrawer) animator).callback;
                if (listener != null) {
                    listener.redraw(false);
                }
                return;
            }
            case 1: {
                int i = com.google.android.material.appbar.AppBarLayout.z;
                AppBarLayout appBarLayout = (AppBarLayout) view;
                appBarLayout.getClass();
                // The animated value must be a Float; the cast and unboxing throw otherwise.
                Float value3 = (Float) anim.getAnimatedValue();
                float value4 = value3;
                ((garteto.drawable.ProgressDrawable) animator).updateValue(value4);
                Drawable bgDrawable = appBarLayout.v;
                // instanceof also rejects a null v, so a bar without such a drawable skips this
                // step.
                if (bgDrawable instanceof garteto.drawable.ProgressDrawable) {
                    ((garteto.drawable.ProgressDrawable) bgDrawable).updateValue(value4);
                }
                // a() runs once per entry, only after both drawables hold the new value.
                Iterator iterator = appBarLayout.r.iterator();
                while (iterator.hasNext()) {
                    AppBarLayout.e listener2 = (AppBarLayout.e) iterator.next();
                    listener2.a();
                }
                return;
            }
            default: {
                Integer width = (Integer) com.facebook.appevents.o.j(anim, decode(0, 2, -15944), decode(2, 49, -668));
                int value2 = width;
                ReplayHistoryBeforeAfterPlayerView replayHistoryBeforeAfterPlayerView = (ReplayHistoryBeforeAfterPlayerView) view;
                replayHistoryBeforeAfterPlayerView.splitPosition = value2;
                Function1 function1 = (Function1) animator;
                // extra may be null in this mode; the callback gets the boxed position before any
                // view is moved.
                if (function1 != null) {
                    function1.invoke(width);
                }
                // Show the clipped content only up to the split position.
                ((View) replayHistoryBeforeAfterPlayerView.clippedView).setClipBounds(new Rect(0, 0, replayHistoryBeforeAfterPlayerView.splitPosition, ((View) replayHistoryBeforeAfterPlayerView).getMeasuredHeight()));
                int width2 = replayHistoryBeforeAfterPlayerView.splitPosition;
                float totalOffset = width2;
                replayHistoryBeforeAfterPlayerView.dividerView.setTranslationX(totalOffset);
                // Move the labels with the divider and cross-fade them by its position.
                View view2 = replayHistoryBeforeAfterPlayerView.leftLabel;
                float leftOffset = replayHistoryBeforeAfterPlayerView.labelOffset;
                // The left label stays labelOffset pixels left of the divider, and the right label
                // the same distance right of it.
                view2.setTranslationX(totalOffset - leftOffset);
                float maxPosition = replayHistoryBeforeAfterPlayerView.maxPosition;
                // With maxPosition 1000 and split 250, alpha is 0.75, so the left label shows at
                // 0.25 and the right at 0.75; at split 0 only the right label is visible, and at
                // maxPosition only the left.
                float alpha = (maxPosition - totalOffset) / maxPosition;
                view2.setAlpha(1 - alpha);
                View view3 = replayHistoryBeforeAfterPlayerView.rightLabel;
                view3.setTranslationX(totalOffset + leftOffset);
                view3.setAlpha(alpha);
                return;
            }
        }
    }
}
