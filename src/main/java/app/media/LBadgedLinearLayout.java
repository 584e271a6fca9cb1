package app.media;

import android.view.View;

/**
 * Measuring helpers of the framework's hosted views, and the value of a key and value chunk.
 */
public final class LBadgedLinearLayout {
    private LBadgedLinearLayout() {
    }

    /** Measures the view with the given width spec and a height spec of that size and mode. */
    public static void measure(View view, int height, int heightMode, int widthMeasureSpec) {
        view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }

    /** The value of a key and value chunk: its second element, or null when the chunk holds the key alone. */
    public static Object collapse(java.util.List pair) {
        return pair.size() > 1 ? pair.get(1) : null;
    }
}
