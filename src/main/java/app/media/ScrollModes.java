package app.media;

import android.view.View;

/** Reads a scroll prop's boxed mode for its view. */
public final class ScrollModes {
    private ScrollModes() {}

    public static int resolve(Object value, View view) {
        return DirUtils.unboxInt(value, view);
    }
}
