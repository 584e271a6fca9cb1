package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_NATIVE_PIXMAP: the native pixmap is not valid.
 */
public final class EglBadNativePixmapException extends EglException {
    public EglBadNativePixmapException(String message) {
        super(EGL14.EGL_BAD_NATIVE_PIXMAP, message);
    }
}
