package app.media;

/**
 * The app's one image pipeline controller (DrawableViewFactory.java, DrawableResetTask.java).
 */
public final class ImagePipelines {
    private static final PipelineController CONTROLLER = new PipelineController();

    private ImagePipelines() {
    }

    public static PipelineController get() {
        return CONTROLLER;
    }

    public static PipelineController getController() {
        return CONTROLLER;
    }
}
