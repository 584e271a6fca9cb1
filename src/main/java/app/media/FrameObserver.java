package app.media;

import android.view.Window;

/**
 * A source of frame timings that reports to its callback between start and stop.
 */
public interface FrameObserver {
    void start(Window window);

    void stop();
}
