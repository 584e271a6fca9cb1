package io.sentry.util;

import android.content.res.Resources;

/**
 * View-size helpers that the shrinker merged into this class.
 */
public final class c {
    private c() {
    }

    // Converts a size in dp to whole pixels of the screen's density.
    public static int y(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // Converts a size in dp to pixels of the screen's density, unrounded.
    public static float m(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
