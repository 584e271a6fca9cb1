/*
 * Tracks the one View that output is drawn into, a SurfaceView or a TextureView, and turns its
 * surface lifecycle into attach, size-change and detach events for registered
 * SurfaceEventListeners. setView unhooks the previous view, registers holder or texture callbacks
 * on the new one, and replays an already-live surface into those callbacks. onSurfaceSizeChanged
 * and onTextureSizeChanged wrap the platform surface in a SurfaceKey and notify listeners. The
 * view, surface and size fields are volatile and are changed under the instance lock. captureFrame
 * reads pixels from whichever kind of view is current.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public class SurfaceViewHolder extends RequestBinder implements VideoOutputService, SurfaceViewSettings {
    private static short[] ENCODED = {4328, 4303, 4295, 4290, 4299, 4298, 4238, 4314, 4289, 4238, 4303, 4301, 4319, 4315,
            4295, 4316, 4299, 4238, 4300, 4295, 4314, 4291, 4303, 4318, 7254, 7281, 7289, 7292, 7285, 7284, 7216, 7268,
            7295, 7216, 7281, 7283, 7265, 7269, 7289, 7266, 7285, 7216, 7282, 7289, 7268, 7293, 7281, 7264, 7889, 7891,
            7874, 7910, 7876, 7891, 7872, 7903, 7891, 7873, 7924, 7903, 7874, 7899, 7895, 7878, 7838, 7839, 7830, 7903,
            7877, 7830, 7896, 7897, 7874, 7830, 7877, 7875, 7878, 7878, 7897, 7876, 7874, 7891, 7890, 7051, 7081, 7102,
            7085, 7090, 7102, 7084, 7163, 7085, 7090, 7102, 7084, 7163, 7092, 7081, 7163, 7080, 7086, 7081, 7101, 7098,
            7096, 7102, 7163, 7090, 7080, 7163, 7093, 7086, 7095, 7095, 5466, 5496, 5487, 5500, 5475, 5487, 5501, 5418,
            5500, 5475, 5487, 5501, 5418, 5475, 5497, 5418, 5476, 5503, 5478, 5478, 5418, 5501, 5474, 5487, 5476, 5418,
            5475, 5476, 5500, 5477, 5473, 5475, 5476, 5485, 5418, 5485, 5487, 5502, 5466, 5496, 5487, 5500, 5475, 5487,
            5501, 5468, 5475, 5487, 5501, 5410, 5411};
    public final TextureView.SurfaceTextureListener textureListener = new SurfaceTextureHandler(this, 0);
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolderCallbackImpl(this, 0);
    public final ListenerList listeners = ListenerList.create();
    /**
     * Read once from settings, defaulting to 0, and copied into every SurfaceKey this holder
     * creates.
     */
    public final int pixelFormat;
    public final int clipMode;

    // XOR-decodes the characters [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * A newly added listener is caught up in order: view, then attach, then size if both
     * dimensions are positive; when add returns false nothing is replayed.
     */
    @Override
    public void addListener(SurfaceEventListener listener) {
        if (listeners.add(listener)) {
            if (view != null) {
                listener.onViewChanged(view);
            }

            // Reading the volatile surface once into a local keeps the attach and size calls on
            // the same SurfaceKey even if another thread replaces it meanwhile.
            SurfaceKey current = surface;
            if(current != null) {
                listener.onAttached(current);
                // Height goes before width, matching the (key, h, w) order of notifySizeChanged.
                int i = surfaceHeight;
                int j = surfaceWidth;
                if(i > 0 && j > 0) {
                    listener.onSizeChanged(current, i, j);
                }

            }
        }
    }

    @Override
    public View getView() {
        return requireView();
    }
    public SurfaceViewHolder(ComponentHostContext componentContext) {
        super(componentContext);
        pixelFormat = SharedHelpers.toInt(ContextExtensions.getOrDefault(SurfaceViewSettings.PIXEL_FORMAT, super.dispatcher, 0));
        clipMode = SharedHelpers.toInt(ContextExtensions.getOrDefault(SurfaceViewSettings.CLIP_MODE, super.dispatcher, 0));
        // VIEW takes precedence and TEXTURE_VIEW is consulted only when it is absent; with both
        // absent, setView returns at once because view is still null.
        View view = (View) super.dispatcher.find(SurfaceViewKey.VIEW);
        if (view == null) {
            view = (View) super.dispatcher.find(SurfaceViewKey.TEXTURE_VIEW);
        }
        setView(view);
    }

    @Override
    public ExportConfig getKind() {
        return KIND;
    }

    /**
     * A TextureView is read directly with getBitmap at its current size; any other view needs a
     * live SurfaceKey and is copied asynchronously with PixelCopy on the handler-thread service's
     * handler. Apart from the pre-N check, failures reach callback.onError rather than being
     * thrown.
     */
    @Override
    public void captureFrame(BitmapPostCallback callback) {
        View current = view;
        IllegalStateException icestate;
        if (current instanceof TextureView) {
            TextureView vectortext = (TextureView) current;
            int width = current.getWidth();
            int height = current.getHeight();
            String message = decode(0, 24, 4270);

            try {
                Bitmap bitmap = vectortext.getBitmap(width, height);
                // A null bitmap is reported with the same message that a thrown failure would
                // carry.
                if (bitmap != null) {
                    callback.postBitmap(bitmap, null);
                } else {
                    callback.onError(SharedHelpers.newException(message));
                }

                return;
            } catch (Throwable error) {
                icestate = new IllegalStateException(message, error);
            }
        } else {
            SurfaceKey key = surface;
            Surface target;
            if(key != null && (target = key.surface()) != null) {
                int w = surfaceHeight;
                int h = surfaceWidth;
                // PixelCopy exists from API 24 (N); on older devices this throws instead of
                // calling back.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    throw Errors.unsupported(decode(48, 83, 7862));
                }

                try {
                    Bitmap bitmap = JsonFactory.createBitmap(w, h);
                    // The copy finishes later, so the bitmap and callback go to PixelCopyCallback
                    // and this method returns right after the request.
                    PixelCopyCallback copyHolder = new PixelCopyCallback(bitmap, callback);
                    PixelCopy.request(target, bitmap, copyHolder, ((HandlerServiceRegistry) super.dispatcher.require(HandlerThreadService.SERVICE_KEY)).handler);
                    return;
                } catch (Throwable error) {
                    String message = decode(24, 48, 7184);
                    icestate = new IllegalStateException(message, error);
                }
            } else {
                // With no SurfaceKey, or one without a Surface, there is nothing to copy yet.
                icestate = SharedHelpers.newException(decode(83, 114, 7131));
            }
        }

        callback.onError(icestate);
    }

    @Override
    public View requireView() {
        View value;
        // Holding the lock that setView also takes keeps the null check and the read on the same
        // view.
        synchronized (this) {
            if(this.view == null) {
                throw SharedHelpers.newException(decode(114, 165, 5386));
            }
            value = this.view;
        }
        return value;
    }

    @Override
    public boolean hasView() {
        return ValueUtil.isSet(view);
    }
    @Override
    public void removeListener(SurfaceEventListener listener) {
        listeners.remove(listener);
    }

    public volatile View view;
    public volatile SurfaceKey surface;
    public volatile int surfaceWidth;
    public volatile int surfaceHeight;

    /**
     * Every caller in this class runs these notify helpers while holding the holder's lock, so
     * listener callbacks run under it too.
     */
    public static void notifyAttached(SurfaceViewHolder state, SurfaceKey key) {

        List<SurfaceEventListener> listeners = state.listeners.items;

        for (int i = 0, size = listeners.size(); i < size; ++i) {
            listeners.get(i).onAttached(key);
        }

    }

    public static void notifyDetached(SurfaceViewHolder state, SurfaceKey key) {

        List<SurfaceEventListener> listeners = state.listeners.items;

        for (int i = 0, size = listeners.size(); i < size; ++i) {
            listeners.get(i).onDetached(key);
        }

    }

    public static void notifySizeChanged(SurfaceViewHolder state, SurfaceKey key, int h, int w) {

        List<SurfaceEventListener> listeners = state.listeners.items;

        for (int i = 0, size = listeners.size(); i < size; ++i) {
            listeners.get(i).onSizeChanged(key, h, w);
        }

    }

    /**
     * Drops the view and the SurfaceKey together; listeners get onDetached before release is
     * called on the key.
     */
    public static void releaseSurface(SurfaceViewHolder state) {
        View view;
        SurfaceKey current;
        synchronized (state) {
            view = state.view;
            state.view = null;
            // The TextureView listener is cleared outright, while the SurfaceView holder loses
            // only this holder's callback and keeps any others.
            if(view instanceof TextureView) {
                ((TextureView)view).setSurfaceTextureListener(null);
            } else if(view instanceof SurfaceView) {
                ((SurfaceView)view).getHolder().removeCallback(state.surfaceCallback);
            }
            current = state.surface;
            state.surface = null;

            if(current != null) {
                notifyDetached(state, current);
                current.release();
            }
        }
    }

    /**
     * A SurfaceTexture other than the wrapped one makes the current key stale: it is cleared,
     * sizes are zeroed, listeners are told it detached, and it is released before a key is built
     * for the new texture. Example: key wraps texture A, call arrives with B, surfaceHeight 1920,
     * surfaceWidth 1080, giving detach(A), attach(B), then notifySizeChanged(B, 1920, 1080).
     */
    @Override
    public void onTextureSizeChanged(SurfaceTexture surfaceTexture, int surfaceHeight, int surfaceWidth) {

        synchronized (this) {
            SurfaceKey current = surface;

            if(current != null && current.surfaceTexture != surfaceTexture) {
                surface = null;
                this.surfaceHeight = 0;
                this.surfaceWidth = 0;
                notifyDetached(this, current);
                current.release();
                current = null;
            }

            if(current == null) {
                // A null texture with no current key is ignored, so listeners get no size event.
                if(surfaceTexture != null) {
                    current = new SurfaceKey(surfaceTexture, false);
                    current.pixelFormat = this.pixelFormat;
                    current.clipMode = this.clipMode;
                    surface = current;
                    notifyAttached(this, current);
                    this.surfaceHeight = surfaceHeight;
                    this.surfaceWidth = surfaceWidth;
                    notifySizeChanged(this, current, surfaceHeight, surfaceWidth);
                }
            } else {
                // Same texture as before: only the size is stored and rebroadcast.
                this.surfaceHeight = surfaceHeight;
                this.surfaceWidth = surfaceWidth;
                notifySizeChanged(this, current, surfaceHeight, surfaceWidth);
            }

        }

    }
    /**
     * Unlike the texture path, a null surface is asserted rather than ignored when a new key is
     * needed, and sizes are not zeroed on replacement because every call overwrites them and ends
     * with a size notification.
     */
    @Override
    public void onSurfaceSizeChanged(Surface surface, int surfaceHeight, int surfaceWidth) {

        synchronized (this) {
            SurfaceKey current = this.surface;
            if(current != null && current.surface() != surface) {
                notifyDetached(this, current);
                current.release();
                current = null;
            }

            if(current == null) {
                Assertions.notNull(surface);
                current = new SurfaceKey(surface, false);
                current.pixelFormat = this.pixelFormat;
                current.clipMode = this.clipMode;
                this.surface = current;
                notifyAttached(this, current);
            }

            this.surfaceHeight = surfaceHeight;
            this.surfaceWidth = surfaceWidth;
            notifySizeChanged(this, current, surfaceHeight, surfaceWidth);
        }

    }
    @Override
    public void setView(View view) {

        synchronized (this) {
            // Setting the same view again does nothing; otherwise the old view's surface is
            // released first, so listeners see onDetached before onViewChanged for the new view.
            if(this.view == view) {
                return;
            }

            releaseSurface(this);
            this.view = view;
            Iterator<SurfaceEventListener> iterator = listeners.items.iterator();

            while(iterator.hasNext()) {
                iterator.next().onViewChanged(this.view);
            }

            if(view instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView)view;
                surfaceView.getHolder().addCallback(surfaceCallback);
                SurfaceHolder holder = surfaceView.getHolder();
                // A callback added after the surface already exists misses its creation, so
                // surfaceCreated is called by hand and surfaceChanged is called with -1 as the
                // format.
                if(holder.getSurface() != null && holder.getSurface().isValid()) {
                    surfaceCallback.surfaceCreated(holder);
                    Rect frame = holder.getSurfaceFrame();
                    Assertions.notNull(frame);
                    // Example: a frame with left 0, right 1080, top 0, bottom 1920 gives w 1080
                    // and h 1920; a zero-sized frame skips surfaceChanged.
                    int w = frame.right - frame.left;
                    int h = frame.bottom - frame.top;
                    if(w > 0 && h > 0) {
                        surfaceCallback.surfaceChanged(holder, -1, w, h);
                    }
                }
            } else if(view instanceof TextureView) {
                TextureView textureView = (TextureView)view;
                textureView.setSurfaceTextureListener(textureListener);
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                int width = textureView.getWidth();
                int height = textureView.getHeight();
                // A TextureView that already holds a texture gets onSurfaceTextureAvailable
                // replayed, but only when its width and height are positive.
                if(surfaceTexture != null && width > 0 && height > 0) {
                    textureListener.onSurfaceTextureAvailable(surfaceTexture, width, height);
                }
            }
        }

    }

}
