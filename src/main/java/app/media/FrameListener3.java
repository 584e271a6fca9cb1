package app.media;

/**
 * Where a stage draws a frame to: the lock a draw holds, whether it takes the frame and at what
 * size, its pending error, the shader variant and blending it asks for, and the end of a draw.
 */
public interface FrameListener3 {
    Object getLock();

    boolean isVisible(Frame2 frame);

    Exception getError();

    RenderSize sizeOf(Frame2 frame);

    int getVariant();

    boolean isBlendEnabled();

    void finish();
}
