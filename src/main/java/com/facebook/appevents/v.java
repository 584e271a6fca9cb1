package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class v {
    private v() {
    }

    // Appends value and suffix to builder and returns the whole text.
    public static String m(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // The value in the given TypedValue unit (1 is dp) as pixels of the screen's density.
    public static float h(float value, int unit) {
        return android.util.TypedValue.applyDimension(unit, value, android.content.res.Resources.getSystem().getDisplayMetrics());
    }
}
