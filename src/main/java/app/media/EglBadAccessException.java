package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_ACCESS: the display or context was already in use.
 */
public final class EglBadAccessException extends EglException {
    public EglBadAccessException(String message) {
        super(EGL14.EGL_BAD_ACCESS, message);
    }
}
