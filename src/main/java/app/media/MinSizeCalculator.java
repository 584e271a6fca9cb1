package app.media;

import android.view.View;

/**
 * The least size that size constraints (ConstraintsUtil) allow: an exact spec's size, else 0.
 */
public final class MinSizeCalculator {
    private MinSizeCalculator() {
    }

    public static int minWidth(long constraints) {
        return minSize(ConstraintsUtil.widthConstraint(constraints));
    }

    static int minSize(int measureSpec) {
        return View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(measureSpec) : 0;
    }
}
