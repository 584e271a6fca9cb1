package app.media;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's one image pipeline controller (DrawableViewFactory.java, DrawableResetTask.java).
 */
public final class ImagePipelines {
    private static final PipelineController CONTROLLER = new PipelineController();
    private static final ImagePipelines INSTANCE = new ImagePipelines();

    private ImagePipelines() {
    }

    public static PipelineController get() {
        return CONTROLLER;
    }

    public static PipelineController getController() {
        return CONTROLLER;
    }

    public static ImagePipelines getInstance() {
        return INSTANCE;
    }

    /** The drawable a new image view holds until an image is bound to it (an empty holder of the controller). */
    public Drawable getPlaceholderDrawable() {
        return CONTROLLER.newHolder();
    }

    /** The request for an image source with its options (the default options for null), read with the context's resources. */
    public ImageResult createResult(Context context, ImageOptions options, ImageUri source) {
        SharedChecks.checkArgs(context, source);
        return new ImageResult(context.getResources(), options == null ? ImageOptions.DEFAULT : options, source, CollectionFactory.newMap());
    }
}
