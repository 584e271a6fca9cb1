package app.media;

import android.graphics.drawable.Drawable;

/**
 * The style of a laid-out component: its background, if it has one.
 */
public final class StyleInfo {
    public final Drawable background;

    public StyleInfo(Drawable background) {
        this.background = background;
    }
}
