package app.media;

import android.graphics.SurfaceTexture;
import android.opengl.Matrix;

import java.util.concurrent.CountDownLatch;

/**
 * Images that come through a SurfaceTexture (or, with usePlainTexture, a plain 2D texture that
 * the producer draws into): their geometry, the texture and SurfaceTexture once the renderer has
 * made them (readyLatch opens then), the newest image's time, and the frame handed to listeners.
 * textureLock guards the SurfaceTexture's life; updateLock guards latching an image while it is
 * attached to the renderer's context (a SurfaceTexture is attached to the context it was made in
 * until it is detached).
 */
public class SurfaceTextureSource {
    public final FrameGeometry geometry;
    public final boolean usePlainTexture;
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    public final Object textureLock = new Object();
    public final Object updateLock = new Object();
    public final FrameInfo frameInfo = new FrameInfo();
    public final TimestampHolder timestampHolder = new TimestampHolder();
    public volatile FrameAvailableBridge frameListener;
    public volatile SurfaceTexture surfaceTexture;
    public volatile GlTexture texture;
    public volatile boolean attached = true;

    public SurfaceTextureSource(FrameGeometry geometry, boolean usePlainTexture) {
        this.geometry = geometry;
        this.usePlainTexture = usePlainTexture;
    }

    /** The newest image's texture matrix; the identity for a plain texture or before there is one. */
    public void getTransformMatrix(float[] matrix) {
        SurfaceTexture st = surfaceTexture;
        if (st != null) {
            st.getTransformMatrix(matrix);
        } else {
            Matrix.setIdentityM(matrix, 0);
        }
    }

    /** Releases the SurfaceTexture and the texture; the renderer makes new ones on its next init. */
    public void release() {
        synchronized (textureLock) {
            SurfaceTexture st = surfaceTexture;
            surfaceTexture = null;
            if (st != null) {
                st.release();
            }
            GlTexture tex = texture;
            texture = null;
            if (tex != null) {
                tex.release();
            }
        }
    }
}
