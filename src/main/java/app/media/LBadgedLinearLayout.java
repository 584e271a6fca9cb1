package app.media;

import android.view.View;

/**
 * Measuring helpers of the framework's hosted views.
 */
public final class LBadgedLinearLayout {
    private LBadgedLinearLayout() {
    }

    /** Measures the view with the given width spec and a height spec of that size and mode. */
    public static void measure(View view, int height, int heightMode, int widthMeasureSpec) {
        view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }
}
