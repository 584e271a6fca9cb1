package app.media;

import android.content.Context;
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

    public ScalableImageView(Context context) {
        super(context);
    }
}
