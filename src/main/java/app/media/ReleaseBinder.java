/*
 * An ImageBinder whose bind only requires the view to carry an image drawable, and whose unbind
 * cancels that drawable through the pipeline controller. Changes are detected by comparing
 * components alone; states are ignored.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

public final class ReleaseBinder implements ImageBinder {
    /**
     * Entries 0 to 28, decoded with 3313, give the key.
     */
    private static short[] encodedChars = new short[]{3255, 3203, 3220, 3202, 3218, 3230, 3235, 3220, 3231, 3221, 3220, 3203, 3236, 3231, 3224, 3205, 3282, 3228, 3230, 3204, 3231, 3205, 3236, 3231, 3228, 3230, 3204, 3231, 3205};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Object bind(Context context, Object drawableView, Object component, Object bounds) {

        ImageView view = (ImageView) drawableView;
        SharedChecks.checkNotNullParam(view, 1);
        // The result is discarded; the call only checks that the drawable exists, and bind returns
        // null.
        DrawableViews.requireImageDrawable(view);
        return null;
    }

    @Override
    public String getKey() {
        return decodeChars(0, 29, 3313);
    }

    @Override
    public BinderDescriptor describe() {
        return DescriptorFactory.create(this);
    }

    @Override
    public boolean isSameContent(Object oldItem, Object newItem, Object oldState, Object newState) {
        ImageViewComponent oldComponent = (ImageViewComponent) oldItem;
        ImageViewComponent newComponent = (ImageViewComponent) newItem;
        SharedChecks.checkSameType(oldComponent, newComponent);
        // Unlike ImageViewBinder, oldState and newState are not compared, so a change of state
        // alone is reported as no change.
        return ImageViewComponent.hasChanged(oldComponent, newComponent);
    }

    @Override
    public void unbind(Context context, Object drawableView, Object component, Object layoutData, Object arguments) {

        ImageView view = (ImageView) drawableView;
        SharedChecks.checkNotNullParam(view, 1);

        ImageDrawable imageDrawable = DrawableViews.requireImageDrawable(view);
        // Cancels through the controller, where PlaceholderBinder calls release instead.
        ImagePipelines.getController().cancel(imageDrawable);
    }
}
