package com.facebook.appevents;

import android.animation.ValueAnimator;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers that the shrinker merged into this class: the value of an animator, read as a non-null cast; text joins.
 */
public final class o {
    private o() {
    }

    // Checks the lambda's animator parameter, then returns its current value, failing with castMessage on null.
    public static Object j(ValueAnimator animator, String parameterName, String castMessage) {
        Intrinsics.checkNotNullParameter(animator, parameterName);
        return Objects.requireNonNull(animator.getAnimatedValue(), castMessage);
    }

    // Joins firstLabel, first, secondLabel and second into one text.
    public static String k(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    // Appends value and suffix to the builder and returns its whole text.
    public static String m(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
