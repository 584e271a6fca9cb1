package app.media;

import android.graphics.Rect;

/**
 * The bounds of a window, in display coordinates, as they were when it was measured.
 */
public final class WindowBoundsProvider {
    private final Rect bounds;

    public WindowBoundsProvider(Rect bounds) {
        this.bounds = new Rect(bounds);
    }

    public Rect getWindowBounds() {
        return new Rect(bounds);
    }
}
