package app.media;

import android.graphics.drawable.Drawable;

/**
 * An image that is a drawable.
 */
public final class DrawableHolder implements ImageHierarchy {
    public final Drawable drawable;

    public DrawableHolder(Drawable drawable) {
        this.drawable = drawable;
    }
}
