/*
 * An ImageBinder whose bind does nothing and whose isSameContent always reports false. Its only
 * effect is in unbind, which releases the view's image drawable through the pipeline controller.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

public final class PlaceholderBinder implements ImageBinder {

    /**
     * Entries 0 to 28, decoded with 2385, give the key returned by getKey.
     */
    private static short[] encodedChars = new short[]{2327, 2339, 2356, 2338, 2354, 2366, 2307, 2356, 2367, 2357, 2356, 2339, 2308, 2367, 2360, 2341, 2418, 2359, 2360, 2367, 2352, 2365, 2308, 2367, 2364, 2366, 2340, 2367, 2341};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Object bind(Context context, Object view, Object component, Object bounds) {
        // No state is produced, so the result is always null.
        return null;
    }

    @Override
    public String getKey() {
        return decodeChars(0, 29, 2385);
    }

    @Override
    public BinderDescriptor describe() {
        return DescriptorFactory.create(this);
    }

    @Override
    public boolean isSameContent(Object oldItem, Object newItem, Object oldState, Object newState) {
        // Returns false for every pair, whatever the items and states are.
        return false;
    }

    @Override
    public void unbind(Context context, Object drawableView, Object component, Object arguments, Object options) {

        ImageView view = (ImageView) drawableView;
        // The view is cast first, so a non-ImageView throws ClassCastException before the null
        // check runs.
        SharedChecks.checkNotNullParam(view, 1);

        ImageDrawable imageDrawable = DrawableViews.requireImageDrawable(view);
        // Any ImageView passed here must carry an image drawable for requireImageDrawable to
        // return.
        ImagePipelines.getController().release(imageDrawable);
    }
}
