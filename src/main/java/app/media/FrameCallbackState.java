package app.media;

import android.view.Choreographer;

/**
 * Follows the display's frames through the Choreographer while running and hands the time between
 * two frames to its sampler. The first frame after a start only sets the baseline.
 */
public final class FrameCallbackState implements Choreographer.FrameCallback {
    public final Choreographer choreographer;
    public final WindowFrameSampler sampler;
    public final Choreographer.FrameCallback frameCallback = this;
    public boolean running;
    public long lastFrameNanos = -1L;

    public FrameCallbackState(Choreographer choreographer, WindowFrameSampler sampler) {
        this.choreographer = choreographer;
        this.sampler = sampler;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            choreographer.removeFrameCallback(this);
            return;
        }
        if (lastFrameNanos != -1L) {
            sampler.addFrameTime(frameTimeNanos - lastFrameNanos);
        }
        lastFrameNanos = frameTimeNanos;
        choreographer.postFrameCallback(this);
    }
}
