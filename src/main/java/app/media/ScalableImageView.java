package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

/**
 * The image view that an image component mounts: it keeps the component's load listener and its
 * current value and its image scaler, which the component's property accessors
 * (ScalableImageListenerAccessor.java ScalableImageValueAccessor.java ScalableImageScalerAccessor.java) read and set.
 */
public class ScalableImageView extends ImageView {
    public ImageListener listener;
    public Object value;
    public ImageScaler scaler;
    // The image options it was made with, and the image, request and bounds it last showed (cleared when
    // its drawable is detached).
    public ImageOptions options;
    public Object lastImage;
    public Object lastRequest;
    public final Rect bounds = new Rect();

    public ScalableImageView(Context context) {
        super(context);
    }
}
