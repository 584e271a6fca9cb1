package app.media;

/**
 * A source of frames for the pipeline: its current frame, its orientation and its listener. Its
 * implementers name them differently (getFrame or acquire, getOrientation or getQueuedCount,
 * setListener or setFrameListener): each name hands on to the other, so a source overrides one of
 * each pair.
 */
public interface FrameQueueSource {
    default Frame2 getFrame() {
        return acquire();
    }

    default Frame2 acquire() {
        return getFrame();
    }

    default int getOrientation() {
        return getQueuedCount();
    }

    default int getQueuedCount() {
        return getOrientation();
    }

    default void setListener(FrameListener listener) {
        setFrameListener(listener);
    }

    default void setFrameListener(FrameListener listener) {
        setListener(listener);
    }
}
