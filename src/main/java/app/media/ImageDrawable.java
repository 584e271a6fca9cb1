package app.media;

import android.graphics.drawable.Drawable;

/**
 * The drawable that the image pipeline sets on the image views it binds.
 */
public abstract class ImageDrawable extends Drawable {
}
