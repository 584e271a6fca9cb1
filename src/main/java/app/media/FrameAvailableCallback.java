package app.media;

import android.graphics.SurfaceTexture;

/**
 * Told by a SurfaceTexture that a new image came; hands it on to its target by kind. Kind 1: a
 * {@link TextureSurface}, whose frame listener gets a frame with the image's timestamp.
 */
public final class FrameAvailableCallback implements SurfaceTexture.OnFrameAvailableListener {
    public final Object target;
    public final int kind;

    public FrameAvailableCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (kind != 1) {
            throw new IllegalStateException("No frame target of kind " + kind);
        }
        FrameListener listener = ((TextureSurface) target).frameListener;
        if (listener != null) {
            FrameData frame = new FrameData();
            frame.timestamp = surfaceTexture.getTimestamp();
            listener.onFrame(frame);
        }
    }
}
