package app.media;

import android.graphics.Rect;

/**
 * Two rectangles kept together, such as a crop and its preview.
 */
public final class RectPair {
    public final Object first;
    public final Object second;

    public RectPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }
}
