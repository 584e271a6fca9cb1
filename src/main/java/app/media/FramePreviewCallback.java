package app.media;

import android.hardware.Camera;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands each preview frame of a PreviewCamera's camera to its frame listeners: those in its
 * listener list and those that asked for buffers. Kind 0 is the plain callback; kind 1 the
 * buffered one, which gives the frame's buffer back to the camera once the listeners have had it.
 */
public final class FramePreviewCallback implements Camera.PreviewCallback {
    public final PreviewCamera owner;
    public final int kind;

    public FramePreviewCallback(PreviewCamera owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        List listeners;
        CameraSize size;
        int format;
        synchronized (this.owner) {
            listeners = new ArrayList(this.owner.lock.items);
            for (Object listener : this.owner.callbacks.keySet()) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
            size = this.owner.previewSize;
            format = this.owner.format;
        }
        FrameData frame = new FrameData(null, null, null, null, data, null, null, 0, size.width, size.height, format,
                SystemClock.elapsedRealtimeNanos(), false);
        for (Object listener : listeners) {
            ((FrameListener) listener).onFrame(frame);
        }
        if (this.kind == 1 && data != null) {
            camera.addCallbackBuffer(data);
        }
    }
}
