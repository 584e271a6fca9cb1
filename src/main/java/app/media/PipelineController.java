package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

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

    /**
     * Shows the request's image on the drawable: the image of a file source, decoded, or else the options'
     * placeholder. The drawable keeps the request, with the bounds and caller's object it came with, until it is
     * cancelled.
     */
    public void update(Rect bounds, ImageInstanceCallback callback, ImageDrawable drawable, ImageResult result, ImageListener listener, Object callerContext) {
        if (!(drawable instanceof ImageViewHolder)) {
            return;
        }
        ImageViewHolder holder = (ImageViewHolder) drawable;
        holder.imageResult = result;
        holder.bounds = bounds;
        holder.payload = callerContext;
        Drawable image = result.options.placeholder;
        if (result.source instanceof FileImageUri) {
            Uri uri = ((FileImageUri) result.source).uri;
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                if (bitmap != null) {
                    image = new BitmapDrawable(result.resources, bitmap);
                }
            }
        }
        holder.setImage(image);
    }

    /** The drawable drops its request; the image it shows stays. */
    public void cancel(ImageDrawable drawable) {
        if (drawable instanceof ImageViewHolder) {
            ((ImageViewHolder) drawable).imageResult = null;
        }
    }
}
