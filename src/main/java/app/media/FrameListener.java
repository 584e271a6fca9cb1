package app.media;

/**
 * Told of each camera frame that a frame output delivers.
 */
public interface FrameListener {
    void onFrame(FrameData frame);
}
