package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_CONTEXT: the rendering context is not valid.
 */
public final class EglBadContextException extends EglException {
    public EglBadContextException(String message) {
        super(EGL14.EGL_BAD_CONTEXT, message);
    }
}
