/*
 * Describes an image item: it holds the request context, image URI, options, listener, instance
 * callback and model, and registers shared static binders for layout, mount and attach. Its mount
 * content is an ImageView that shows a placeholder until an image arrives. hasChanged compares a
 * subset of fields to decide whether two descriptions differ.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.widget.ImageView;

public final class ImageViewComponent extends LayoutFunc implements AcquireHint {
    /**
     * Table read only by decode; the constructor takes slice 0 to 5 as the tag.
     */
    private static short[] ENCODED = {8478, 8464, 8467, 8471, 8463};
    /**
     * The binders are static, so one instance serves every component; each pairing with a
     * component is made through BinderEntry in the constructor.
     */
    public static final ReleaseBinder MOUNT_LISTENER = new ReleaseBinder();
    public static final ImageViewBinder UNMOUNT_LISTENER = new ImageViewBinder();
    public static final PlaceholderBinder LAYOUT_LISTENER = new PlaceholderBinder();
    public Rect bounds;
    public ImageResult state;
    public final ImageListener transitionSpec;
    public final long componentId;
    public final ImageInstanceCallback eventHandler;
    public final ImageUri layoutProps;
    public final ImageOptions sizeSpec;
    public final boolean clipped;
    public final Object model;
    public final ImageRequestContext context;
    public final String tag;
    public final AcquireHint selfComponent;

    public ImageViewComponent(ImageRequestContext context, ImageInstanceCallback imageInstanceCallback, ImageListener transitionSpec, ImageOptions sizeSpec, ImageUri layoutProps, Object model, long id, boolean clipped) {
        super(SharedConstants.VIEW);
        String tag = decode(0, 5, 8572);
        this.componentId = id;
        this.layoutProps = layoutProps;
        this.transitionSpec = transitionSpec;
        this.eventHandler = imageInstanceCallback;
        this.sizeSpec = sizeSpec;
        this.clipped = clipped;
        this.model = model;
        this.context = context;
        this.tag = tag;
        // Mount binders are added layout first, then mount; the third binder is registered as an
        // attach binder instead.
        addMountBinder(new BinderEntry(LAYOUT_LISTENER, this));
        addMountBinder(new BinderEntry(MOUNT_LISTENER, this));
        addAttachBinder(new BinderEntry(UNMOUNT_LISTENER, this));
        this.selfComponent = this;
    }

    // Returns true when any of the compared properties differ.
    public static final boolean hasChanged(ImageViewComponent a, ImageViewComponent b) {
        // Only layoutProps, sizeSpec, clipped, transitionSpec and eventHandler are compared, with
        // object fields checked by SharedChecks.areEqual. Model, context, componentId and tag are
        // ignored, so two components that differ only in those count as unchanged.
        if (SharedChecks.areEqual(a.layoutProps, b.layoutProps) && SharedChecks.areEqual(a.sizeSpec, b.sizeSpec) && a.clipped == b.clipped && SharedChecks.areEqual(a.transitionSpec, b.transitionSpec) && SharedChecks.areEqual(a.eventHandler, b.eventHandler)) {
            return false;
        }
        return true;
    }

    @Override
    public Object createContent(Context context) {
        // New content is a FIT_XY ImageView, which stretches the drawable to fill the view without
        // keeping its aspect ratio, starting with the pipeline's placeholder drawable.
        SharedChecks.checkParameter(context, 0);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageDrawable(ImagePipelines.getInstance().getPlaceholderDrawable());
        return view;
    }

    @Override
    public ErrorCallback2 getErrorCallback() {
        return null;
    }

    @Override
    public Class getContentClass() {
        return getClass();
    }

    @Override
    public ContentPolicy getContentPolicy() {
        return ContentPolicies.DEFAULT;
    }

    @Override
    public ContentPool createContentPool(int size) {
        return ContentPools.create(this, size);
    }

    @Override
    public int getPoolSize() {
        // Reports a fixed pool size of 3.
        return 3;
    }

    // Decodes an XOR-encoded string from ENCODED.
    private static String decode(int start, int end, int key) {
        // Output length is end minus start; each short is XORed with key and narrowed to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }
}
