package app.media;

/**
 * A stage that draws on a render surface: attached to it (building its GL resources), its resources
 * released again when the surface goes, released for good, and handed the GL context it runs in.
 * Some implementers came in naming the same steps init, detach and setDebugLogger: those names hand
 * on to the full ones.
 */
public interface Stage {
    void attach(RenderSurface surface);

    default void init(RenderSurface surface) {
        attach(surface);
    }

    void releaseResources();

    default void detach() {
        releaseResources();
    }

    void release();

    void setGlContext(GlContext context);

    default void setDebugLogger(GlContext context) {
        setGlContext(context);
    }
}
