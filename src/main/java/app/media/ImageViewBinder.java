/*
 * Binds an ImageViewComponent to an ImageView. bind keeps a pipeline result cached on the
 * component and rebuilds it only when none exists or the Rect bounds differ from those stored with
 * it. It then asks the controller to update the view's drawable and records the options and model
 * as view tags. unbind reverses this: it stops an animation when allowed, detaches the drawable
 * from the controller and clears both tags.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewBinder implements ImageBinder {

    private static short[] encodedChars = new short[]{3227, 3247, 3256, 3246, 3262, 3250, 3215, 3256, 3251, 3257, 3256, 3247, 3208, 3251, 3252, 3241, 3326, 3260, 3241, 3241, 3260, 3262, 3253, 3225, 3256, 3241, 3260, 3262, 3253};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public Object bind(Context context, Object view, Object component, Object bounds) {
        ImageDrawable imageDrawable;
        PipelineController controller;

        ImageView view2 = (ImageView) view;
        ImageViewComponent component2 = (ImageViewComponent) component;
        BindingGuard.checkNotNull(context, view2, component2);

        Rect rect = null;
        // Bounds of any type other than Rect are treated as no bounds, which also counts as a
        // change whenever the stored bounds are non-null.
        if (bounds instanceof Rect) {
            rect = (Rect) bounds;
        }

        ImageOptions imageOptions = null;
        ImageResult result = component2.state;
        // Rebuild the result when none exists yet or the bounds changed
        if (result == null || !SharedChecks.areEqual(component2.bounds, rect)) {
            if (rect != null) {
                ImageOptions options2 = component2.sizeSpec;
                if (!(options2 == null)) {
                    // Because && binds tighter than ||, options are resized when resizeToBounds
                    // and keepAspectRatio are both set, or when scaleToFit is set alone.
                    if (options2.resizeToBounds && options2.keepAspectRatio || options2.scaleToFit) {
                        ImageOptionsBuilder builder = new ImageOptionsBuilder(options2);
                        int width = rect.width();
                        int height = rect.height();
                        // A 300 x 200 rect gives TargetSize(300, 200). A rect with zero width or
                        // height still produces a copied options, but with no target size.
                        builder.targetSize = (width > 0 && height > 0) ? new TargetSize(width, height) : null;

                        imageOptions = new ImageOptions(builder);
                    }
                }
            }
            // Falls back to the component's own sizeSpec when there is no Rect, no sizeSpec, or
            // none of the resize flags apply.
            if (imageOptions == null) {
                imageOptions = component2.sizeSpec;
            }

            ImagePipelines pipelines2 = ImagePipelines.getInstance();
            Context applicationContext = Booleans.getApplicationContext(context);
            result = pipelines2.createResult(applicationContext, imageOptions, component2.layoutProps);
            // The result and the rect it was built for are stored together, so a later bind with
            // an equal rect reuses the result instead of rebuilding it.
            component2.state = result;
            component2.bounds = rect;
        }

        imageDrawable = DrawableViews.requireImageDrawable(view2);
        controller = ImagePipelines.getController();

        Object model = component2.model;
        ImageListener listener = component2.transitionSpec;

        // Runs on every bind, including when the cached result was reused, so the event handler,
        // listener and model are always passed again.
        controller.update(rect, component2.eventHandler, imageDrawable, result, listener, model);
        // These two tag keys hold the options and model; unbind sets the same keys back to null.
        view2.setTag(2131431385, component2.sizeSpec);
        view2.setTag(2131431384, model);
        return null;
    }

    @Override
    public String getKey() {
        // Entries 0 to 28 of the table, decoded with 3293, form the key.
        return decodeChars(0, 29, 3293);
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
        // Returns true when the components differ by hasChanged or when the states are not equal;
        // both have to match for a false result.
        return ImageViewComponent.hasChanged(oldComponent, newComponent) || !SharedChecks.areEqual(oldState, newState);
    }

    @Override
    public void unbind(Context context, Object view, Object component, Object layoutData, Object bindData) {
        Drawable drawable;

        ImageView view2 = (ImageView) view;
        ImageViewComponent component2 = (ImageViewComponent) component;
        SharedChecks.checkBindArgs(view2, component2);
        ImageDrawable imageDrawable = DrawableViews.requireImageDrawable(view2);

        ImageHierarchy hierarchy = ((ImageViewHolder) imageDrawable).viewState.hierarchy;
        // Only a DrawableHolder hierarchy gives a drawable; any other hierarchy leaves it null, so
        // no animation is stopped.
        if (hierarchy instanceof DrawableHolder) {
            drawable = ((DrawableHolder) hierarchy).drawable;
        } else {
            drawable = null;
        }

        ImageOptions options = component2.sizeSpec;
        // An animation is stopped when there are no options or stopAnimation is set; otherwise it
        // keeps running after unbind.
        if ((options == null || options.stopAnimation) && drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }

        ImagePipelines.getController().detach(imageDrawable);
        view2.setTag(2131431385, null);
        view2.setTag(2131431384, null);
    }
}
