package app.media;

import android.view.Choreographer;
import android.view.Window;

/**
 * Follows the display's frames through the Choreographer and hands the time between two frames
 * to its callback. The first frame after start only sets the baseline.
 */
public final class ChoreographerFrameSource implements FrameObserver, Choreographer.FrameCallback {
    public final Choreographer choreographer;
    public final FrameCallback callback;
    public boolean running;
    public long lastFrameNanos = -1L;

    public ChoreographerFrameSource(Choreographer choreographer, FrameCallback callback) {
        this.choreographer = choreographer;
        this.callback = callback;
    }

    @Override
    public void start(Window window) {
        if (!running) {
            running = true;
            lastFrameNanos = -1L;
            choreographer.postFrameCallback(this);
        }
    }

    @Override
    public void stop() {
        running = false;
        choreographer.removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        if (lastFrameNanos != -1L) {
            callback.onFrame(frameTimeNanos - lastFrameNanos);
        }
        lastFrameNanos = frameTimeNanos;
        choreographer.postFrameCallback(this);
    }
}
