package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_PARAMETER: an argument is not valid.
 */
public final class EglBadParameterException extends EglException {
    public EglBadParameterException(String message) {
        super(EGL14.EGL_BAD_PARAMETER, message);
    }
}
