/*
 * Produces a render result for an ImageRenderer based on its kind. For a MarkerTokenP kind with a
 * callback, the callback receives a two-step scale transform. For a MarkerTokenQ kind with a uri,
 * an ImageRequest is built on a RenderTarget from the placeholder, center crop, cache config,
 * maximum size and a composed transform, and then painted. Every other case yields an
 * EmptyResult(0).
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageRenderTask extends Lambda implements Function0 {
    private static short[] encoded = {16598, 16594, 16606, 16600, 16602, 16608, 16601, 16606, 16603, 16602, 16608, 16598,
            16593, 16608, 16587, 16589, 16606, 16593, 16588, 16598, 16587, 16598, 16592, 16593, 21959, 21999, 22014,
            21995, 21963, 21987, 21955, 21991, 21995, 21997, 21999, 21961, 21989, 21991, 22010, 21989, 21988, 21999,
            21988, 22014};
    public final RenderContext renderContext;
    public final Drawable placeHolderDrawable;
    public final ImageRenderer renderer;

    // Decodes an XOR-masked slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ImageRenderTask(Drawable placeHolderDrawable, RenderContext renderContext, ImageRenderer renderer) {
        super(0);
        this.renderer = renderer;
        this.renderContext = renderContext;
        this.placeHolderDrawable = placeHolderDrawable;
    }

    @Override
    public Object invoke() {
        TransformSpec IDENTITY = Transform.IDENTITY;
        Integer first = SharedConstants.FIRST;
        // t100 applies a 100.0f scale keyed by FIRST, and t200 adds a SECOND scale on top of it.
        // t200 is what both the callback and Painter.paint receive.
        Transform t100 = ExceptionFactory2.create(null, new ScaleSpec(first, 100.0f));
        Integer second = SharedConstants.SECOND;
        Transform t200 = ArrayFiller.scale(t100, second, 100.0f);

        ImageRenderer renderer = this.renderer;
        RenderContext renderContext = this.renderContext;
        Drawable placeHolder = this.placeHolderDrawable;

        ErrorCallback2 callback = renderer.callback;
        ComponentContext componentContext = renderer.componentContext;
        FlagKind kind = renderer.kind;

        // A MarkerTokenP kind without a callback falls through to EmptyResult.
        if (kind instanceof MarkerTokenP && callback != null) {
            return callback.invoke(t200);
        } else if (kind instanceof MarkerTokenQ) {
            ImageUri uri = renderer.uri;
            if (uri != null) {
                RenderTarget target = RenderTarget.of(renderContext.surface);
                Transform t = null;
                // The fit transform is built only when the renderer has a filter. Otherwise t
                // stays null and is passed to apply as null.
                if (renderer.filter != null) {
                    t = ArrayFiller.fit(target.size, null, AnimationKey.DEFAULT, decode(0, 24, 16575));
                }

                ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
                ImageCacheConfig cacheConfig = renderer.cacheConfig;
                int maxWidth = renderer.maxSize;
                RenderListener listener = new RenderListener(renderer);

                // Build the request transform pipeline around the optional fit transform
                Transform requestTransform = ParcelHelper.pair(
                        ArrayFiller.compose(null, SharedConstants.THIRD, listener),
                        first,
                        second
                ).apply(t);

                String tag = decode(24, 44, 21898);

                // The request is added to the target before the component context, and both are in
                // place before painting.
                target.add(new ImageRequest(null, placeHolder, scaleType, cacheConfig, null, uri, null, requestTransform, tag, maxWidth));
                target.add(componentContext);

                return Painter.paint(target, renderContext, t200, null, null, null);
            }
        }
        // Reached for any other kind, for MarkerTokenP without a callback, and for MarkerTokenQ
        // without a uri.
        return new EmptyResult(0);
    }
}
