package app.media;

import android.view.View;

/**
 * Picks the strategy for the least height by the low 32 bits of size constraints, the height measure spec
 * (ConstraintsUtil): an exact height is its own least, any other height may be 0.
 */
public final class ConstraintHelper {
    public static final MeasureStrategy EXACT = constraints -> View.MeasureSpec.getSize(ConstraintsUtil.heightConstraint(constraints));
    public static final MeasureStrategy FREE = constraints -> 0;

    private ConstraintHelper() {
    }

    public static MeasureStrategy forType(int heightSpec) {
        return View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY ? EXACT : FREE;
    }
}
