package app.media;

import android.graphics.SurfaceTexture;

/** Tells a texture renderer's listener, with the source's frame, that a new image came. */
public final class FrameAvailableBridge implements SurfaceTexture.OnFrameAvailableListener {
    public final TextureFrameRenderer renderer;

    public FrameAvailableBridge(TextureFrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        SurfaceTextureSource source = renderer.textureProvider;
        synchronized (source.timestampHolder) {
            source.timestampHolder.timestamp = surfaceTexture.getTimestamp();
        }
        FrameListener listener = renderer.listener;
        if (listener != null) {
            listener.onFrame(source.frameInfo);
        }
    }
}
