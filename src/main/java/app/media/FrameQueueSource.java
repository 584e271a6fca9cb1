package app.media;

/**
 * A source of frames for the pipeline: its current frame, the orientation of its frames and its
 * listener. Some implementers came in naming the frame and the listener acquire and
 * setFrameListener: those names hand on to the full ones.
 */
public interface FrameQueueSource {
    GpuFrame getFrame();

    default GpuFrame acquire() {
        return getFrame();
    }

    int getOrientation();

    void setListener(FrameListener listener);

    default void setFrameListener(FrameListener listener) {
        setListener(listener);
    }
}
