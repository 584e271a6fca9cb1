package app.media;

import android.view.WindowInsetsAnimation;

/**
 * Converts an insets animation's bounds between the platform's type and InsetsBoundsPair.
 */
public final class BoundsAdapter {
    private BoundsAdapter() {
    }

    public static InsetsValue lowerFrom(WindowInsetsAnimation.Bounds bounds) {
        return InsetsValue.of(bounds.getLowerBound());
    }

    public static InsetsValue upperFrom(WindowInsetsAnimation.Bounds bounds) {
        return InsetsValue.of(bounds.getUpperBound());
    }

    public static WindowInsetsAnimation.Bounds toBounds(InsetsBoundsPair pair) {
        return new WindowInsetsAnimation.Bounds(pair.lower.toPlatformInsets(), pair.upper.toPlatformInsets());
    }
}
