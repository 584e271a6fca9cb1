package app.media;

import android.view.Window;

/**
 * Measures frames of a window between start and stop; stop reports under the given key.
 */
public interface WindowFrameTracker {
    void start(Window window);

    void stop(int key);
}
