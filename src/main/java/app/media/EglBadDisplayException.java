package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_DISPLAY: the display connection is not valid.
 */
public final class EglBadDisplayException extends EglException {
    public EglBadDisplayException(String message) {
        super(EGL14.EGL_BAD_DISPLAY, message);
    }
}
