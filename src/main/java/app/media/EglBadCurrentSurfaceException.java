package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_CURRENT_SURFACE: the current surface is no longer valid.
 */
public final class EglBadCurrentSurfaceException extends EglException {
    public EglBadCurrentSurfaceException(String message) {
        super(EGL14.EGL_BAD_CURRENT_SURFACE, message);
    }
}
