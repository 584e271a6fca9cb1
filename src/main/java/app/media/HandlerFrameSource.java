package app.media;

import android.os.Handler;
import android.view.FrameMetrics;
import android.view.Window;

/**
 * Reads each rendered frame's total time from the window's frame metrics, delivered on the
 * handler, and hands it to the callback with the frame interval of the refresh rate that the
 * clock supplies (frames a second; 60 when it supplies none).
 */
public final class HandlerFrameSource implements FrameObserver, Window.OnFrameMetricsAvailableListener {
    public final Handler handler;
    public final HandlerFrameCallback callback;
    public final ObjectSupplier refreshRate;
    public Window window;

    public HandlerFrameSource(Handler handler, HandlerFrameCallback callback, ObjectSupplier refreshRate) {
        this.handler = handler;
        this.callback = callback;
        this.refreshRate = refreshRate;
    }

    @Override
    public void start(Window window) {
        if (this.window == null) {
            this.window = window;
            window.addOnFrameMetricsAvailableListener(this, handler);
        }
    }

    @Override
    public void stop() {
        Window window = this.window;
        if (window != null) {
            this.window = null;
            window.removeOnFrameMetricsAvailableListener(this);
        }
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        if (this.window != window) {
            return;
        }
        Object rate = refreshRate.get();
        double framesPerSecond = rate instanceof Number && ((Number) rate).doubleValue() > 0.0 ? ((Number) rate).doubleValue() : 60.0;
        callback.onFrame(frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION), 1.0E9 / framesPerSecond);
    }
}
