package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_ATTRIBUTE: an attribute or its value is not recognised.
 */
public final class EglBadAttributeException extends EglException {
    public EglBadAttributeException(String message) {
        super(EGL14.EGL_BAD_ATTRIBUTE, message);
    }
}
