package app.media;

import android.graphics.Rect;

/** Makes rectangles. */
public final class RectFactory {
    private RectFactory() {
    }

    public static Rect newRect() {
        return new Rect();
    }
}
