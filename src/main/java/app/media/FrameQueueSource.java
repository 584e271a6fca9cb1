package app.media;

/** A source of frames for the pipeline: its current frame, its orientation and its listener. */
public interface FrameQueueSource {
    Frame2 getFrame();

    int getOrientation();

    void setListener(FrameListener listener);
}
