/*
 * Wraps a SurfaceTexture bound to a GL texture id that must be set first through setTextureId.
 * createTexture builds the texture once, attachToContext moves it to the current GL context, and
 * the other calls read from it, update it or release it. Each method reads the volatile field once
 * into a local, so the check and the use see the same object.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.os.Handler;

public class TextureSurface implements SourceProvider {
    private static short[] encoded = {-3239, -3254, -3307, -3253, -3235, -3253, -3253, -3247, -3241, -3242, -2177, -2200,
            -2198, -2184, -2207, -2196, -2177, -2259, -2178, -2184, -2177, -2197, -2196, -2194, -2200, -2259, -2184,
            -2178, -2200, -2199, -3119, -3134, -3171, -3133, -3115, -3133, -3133, -3111, -3105, -3106, -7743, -7722,
            -7724, -7738, -7713, -7726, -7743, -7789, -7744, -7738, -7743, -7723, -7726, -7728, -7722, -7789, -7738,
            -7744, -7722, -7721, -7789, -7778, -7789, -7726, -7737, -7737, -7726, -7728, -7717};

    /**
     * Volatile, so a texture created or released on one thread is seen by the others.
     */
    public volatile SurfaceTexture surfaceTexture;

    public volatile FrameListener frameListener;

    /**
     * Zero means unset; createTexture and attachToContext throw while it is zero.
     */
    public int textureId;

    /**
     * Registered on the SurfaceTexture when it is created and again on every reattach.
     */
    public final android.graphics.SurfaceTexture.OnFrameAvailableListener frameAvailableListener =
        new FrameAvailableCallback(this, 1);

    public OptionValue textureListener;

    /**
     * Builds text from encoded[start, end), XORing each value with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Does nothing once a texture exists; otherwise it needs a non-zero texture id.
     */
    public void createTexture() {
        if (surfaceTexture == null) {
            if (textureId == 0) {
                throw ExceptionFactory2.illegalState();
            }
            MediaLogger.debug(decode(0, 10, -3272), decode(10, 30, -2291));
            SurfaceTexture st = new SurfaceTexture(textureId);
            st.setOnFrameAvailableListener(frameAvailableListener);

            surfaceTexture = st;
        }
    }

    public void attachToContext(Handler handler) {
        if (textureId == 0) {
            throw ExceptionFactory2.illegalState();
        }
        MediaLogger.debug(decode(30, 40, -3152), decode(40, 69, -7757));
        SurfaceTexture st = surfaceTexture;
        if (st != null) {
            // Detaching first lets the texture bind, under the same id, to the GL context current
            // on this thread.
            st.detachFromGLContext();
            st.attachToGLContext(textureId);
            // The listener is registered again with the given handler, so frame callbacks arrive
            // on that handler's thread.
            st.setOnFrameAvailableListener(frameAvailableListener, handler);
            // Latches the newest frame into the texture right after the move.
            st.updateTexImage();
        }
    }

    @Override
    public long getTimestamp() {
        SurfaceTexture st = surfaceTexture;
        // Requires createTexture first; fails while no texture exists.
        NullChecks.checkNotNull(st);
        return st.getTimestamp();
    }

    @Override
    public void getTransformMatrix(float[] transformMatrix) {
        SurfaceTexture st = surfaceTexture;
        NullChecks.checkNotNull(st);
        st.getTransformMatrix(transformMatrix);
    }

    @Override
    public void setTextureId(int id) {
        textureId = id;
    }

    @Override
    public void clearTextureId() {
        // Later createTexture or attachToContext calls throw until a new id is set.
        textureId = 0;
    }

    @Override
    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @Override
    public void updateTexImage() {
        SurfaceTexture st = surfaceTexture;
        if (st != null) {
            st.updateTexImage();
        }
    }

    public void releaseTexture() {
        SurfaceTexture st = surfaceTexture;
        // The field is cleared before release, so methods that read it afterwards see null and
        // skip or fail instead of using the released texture.
        surfaceTexture = null;
        if (st != null) {
            st.release();
        }
    }
}
