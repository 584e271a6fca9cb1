package app.media;

/**
 * The image pipeline's controller of the drawables it sets on image views: makes a view's drawable, and
 * takes its image away when the view lets it go.
 */
public class PipelineController {
    public ImageViewHolder newHolder() {
        return new ImageViewHolder();
    }

    /** The drawable shows nothing until it is given an image again. */
    public void detach(ImageDrawable drawable) {
        if (drawable instanceof ImageViewHolder) {
            ((ImageViewHolder) drawable).setImage(null);
        }
    }

    /** The view lets its drawable go at unbind: the drawable gives up its image. */
    public void release(ImageDrawable drawable) {
        detach(drawable);
    }
}
