package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_SURFACE: the surface is not a valid rendering surface.
 */
public final class EglBadSurfaceException extends EglException {
    public EglBadSurfaceException(String message) {
        super(EGL14.EGL_BAD_SURFACE, message);
    }
}
