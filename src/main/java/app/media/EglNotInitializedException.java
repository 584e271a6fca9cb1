package app.media;

import android.opengl.EGL14;

/**
 * EGL_NOT_INITIALIZED: EGL is not initialized for the display.
 */
public final class EglNotInitializedException extends EglException {
    public EglNotInitializedException(String message) {
        super(EGL14.EGL_NOT_INITIALIZED, message);
    }
}
