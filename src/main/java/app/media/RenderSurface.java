package app.media;

/**
 * The render surface that the frame pipeline's stages are attached to: its state (options and
 * shared program cache), the resources its shaders are read from, and the end of each draw on it.
 */
public interface RenderSurface {
    FrameState getFrameState();

    RawResourceReader getResources();

    /** Ends a draw on the surface, done or not. */
    void abort();
}
