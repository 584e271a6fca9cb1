package app.media;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawable that the image pipeline sets on an image view (PipelineController.newHolder): it draws the
 * image the pipeline gave it, in its own bounds, and nothing once the image is taken away.
 */
public class ImageViewHolder extends ImageDrawable {
    public Drawable image;
    /** The layers shown: the image as the drawable utilities wrap it. */
    public final ImageViewState viewState = new ImageViewState();
    /** The request this holder shows, until it is cancelled. */
    public ImageResult imageResult;
    /** The bounds the pipeline was last given for the image, or null. */
    public Rect bounds;
    /** The caller's object the image was last requested with, or null. */
    public Object payload;

    /** Shows the image, or nothing for null. */
    public void setImage(Drawable image) {
        this.image = image;
        this.viewState.hierarchy = SafeDrawableLoader.wrapDrawable(image);
        if (image != null) {
            image.setBounds(getBounds());
        }
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.image != null) {
            this.image.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.image != null) {
            this.image.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.image != null) {
            this.image.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.image != null) {
            this.image.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return this.image != null ? this.image.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
