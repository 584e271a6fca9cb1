package app.media;

import android.view.Window;

/**
 * Measures a window's frames between start and stop under a key, and reports what it measured.
 */
public interface WindowFrameListener {
    void start(Window window, int key, boolean statsEnabled, boolean markersEnabled);

    void stop();

    void report();
}
