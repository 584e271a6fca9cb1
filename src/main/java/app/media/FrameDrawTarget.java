package app.media;

/**
 * Where a stage draws a frame to: the lock a draw holds, whether it takes the frame and at what
 * size, its pending error, the shader variant and blending it asks for, and the end of a draw.
 */
public interface FrameDrawTarget {
    Object getLock();

    boolean isVisible(GpuFrame frame);

    Exception getError();

    RenderSize sizeOf(GpuFrame frame);

    int getVariant();

    boolean isBlendEnabled();

    void finish();
}
