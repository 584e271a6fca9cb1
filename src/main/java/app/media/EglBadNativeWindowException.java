package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_NATIVE_WINDOW: the native window is not valid.
 */
public final class EglBadNativeWindowException extends EglException {
    public EglBadNativeWindowException(String message) {
        super(EGL14.EGL_BAD_NATIVE_WINDOW, message);
    }
}
