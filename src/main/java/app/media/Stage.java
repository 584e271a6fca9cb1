package app.media;

/**
 * A stage of the frame pipeline: attached to the render surface, detached from it again, released
 * for good, and handed the GL context it runs in. Its implementers name the same steps
 * differently (init or attach, releaseResources or detach, setDebugLogger or setGlContext): each
 * name hands on to the other, so a stage overrides one of each pair.
 */
public interface Stage {
    default void init(RenderConfig2 surface) {
        attach(surface);
    }

    default void attach(RenderConfig2 surface) {
        init(surface);
    }

    default void releaseResources() {
        detach();
    }

    default void detach() {
        releaseResources();
    }

    void release();

    default void setDebugLogger(GlContext context) {
        setGlContext(context);
    }

    default void setGlContext(GlContext context) {
        setDebugLogger(context);
    }
}
