package app.media;

/**
 * A stage of the frame pipeline: attached to the render surface (init), detached from it again
 * (releaseResources), released for good, and handed the GL context it runs in.
 */
public interface Stage {
    void init(RenderConfig2 surface);

    void releaseResources();

    void release();

    void setDebugLogger(GlContext context);
}
