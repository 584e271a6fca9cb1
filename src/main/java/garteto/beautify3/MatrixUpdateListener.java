/*
 * Drives a matrix animation from a ValueAnimator. On each frame it reads a float progress value
 * from the animator through a helper call keyed by two strings decoded from the char table. It
 * then turns three from/to pairs into the scale and the two translations of the holder's
 * MatrixData. After that it asks the holder to recompute its matrix and passes the holder's state
 * to every registered MatrixChangeListener.
 */
package garteto.beautify3;

import android.animation.ValueAnimator;

import com.beautify.studio.impl.common.entity.MatrixData;

import garteto.beautify6.BeautifyUtilsKt;

public final class MatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private static short[] encodedChars = {-13080, -13081, -13088, -13084, -13080, -13059, -13088, -13082, -13081, -10937, -10916,
            -10939, -10939, -10999, -10934, -10936, -10937, -10937, -10938, -10915, -10999, -10933, -10932, -10999,
            -10934, -10936, -10918, -10915, -10999, -10915, -10938, -10999, -10937, -10938, -10937, -11004, -10937,
            -10916, -10939, -10939, -10999, -10915, -10928, -10919, -10932, -10999, -10942, -10938, -10915, -10939,
            -10944, -10937, -11001, -10897, -10939, -10938, -10936, -10915};

    public final AnimationHolder target;

    public final float fromA;
    public final float fromB;
    public final float fromC;

    public final float toA;
    public final float toB;
    public final float toC;

    /**
     * Builds a string of end - start chars, each being the table entry at start + index XORed with
     * key and cut to 16 bits. The range must satisfy 0 <= start <= end <= table length, or array
     * creation or indexing throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public MatrixUpdateListener(float fromA, float toA,
            float fromB, float toB,
            float fromC, float toC,
            AnimationHolder target) {

        this.fromA = fromA;
        this.toA = toA;

        this.fromB = fromB;
        this.toB = toB;

        this.fromC = fromC;
        this.toC = toC;

        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The helper's result is cast to Float and unboxed, so a null or non-Float result throws
        // here before any field changes.
        float progress = (Float) com.facebook.appevents.o.j(animation, decode(0, 9, -13175), decode(9, 58, -10967));

        // Each of the three values comes from the same progress and its own from/to pair via the
        // shared lerp helper.
        float a = BeautifyUtilsKt.lerp(progress, fromA, toA);
        float b = BeautifyUtilsKt.lerp(progress, fromB, toB);
        float c = BeautifyUtilsKt.lerp(progress, fromC, toC);
        MatrixData matrixData = target.matrixData;
        // All three fields are written before updateMatrix so the recomputed matrix sees a
        // consistent frame, and listeners run only afterwards.
        matrixData.scale = a;
        matrixData.translateX = b;
        matrixData.translateY = c;
        target.updateMatrix();
        for (MatrixChangeListener l : target.listeners)
            l.onChanged(target.state);
    }
}
