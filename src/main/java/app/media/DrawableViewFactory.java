/*
 * Creates the image views used by the binders: a ScalableImageView with fresh options, FIT_XY
 * scaling and a holder from the pipeline controller installed as its drawable.
 */
package app.media;

import android.content.Context;
import android.widget.ImageView;

public final class DrawableViewFactory implements ViewFactory {

    /**
     * Stateless, so this single shared instance serves every caller.
     */
    public static final DrawableViewFactory instance = new DrawableViewFactory();

    public Object createView(Context context) {
        SharedChecks.checkNotNullParam(context, 0);
        ScalableImageView view = new ScalableImageView(context);
        view.options = JsonFactory.createOptions();

        // FIT_XY stretches the drawable to the view's full bounds and does not keep the aspect
        // ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageViewHolder holder = ImagePipelines.getController().newHolder();
        // A null holder throws here with the decoded message, so a view is never returned without
        // its drawable.
        SharedChecks.checkNotNull(holder, decodeChars(0, 71, -9562));
        // The binders later read this drawable through DrawableViews.requireImageDrawable, and
        // ImageViewBinder.unbind casts it to ImageViewHolder.
        view.setImageDrawable(holder);

        return view;
    }

    private static short[] encodedChars = new short[]{-9528, -9517, -9526, -9526, -9594, -9531, -9529, -9528, -9528, -9527, -9518, -9594, -9532, -9533, -9594, -9531, -9529, -9515, -9518, -9594, -9518, -9527, -9594, -9528, -9527, -9528, -9589, -9528, -9517, -9526, -9526, -9594, -9518, -9505, -9514, -9533, -9594, -9529, -9528, -9534, -9516, -9527, -9521, -9534, -9592, -9535, -9516, -9529, -9514, -9522, -9521, -9531, -9515, -9592, -9534, -9516, -9529, -9519, -9529, -9532, -9526, -9533, -9592, -9502, -9516, -9529, -9519, -9529, -9532, -9526, -9533};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
