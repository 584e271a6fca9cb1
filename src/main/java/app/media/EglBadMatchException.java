package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_MATCH: arguments are inconsistent with each other.
 */
public final class EglBadMatchException extends EglException {
    public EglBadMatchException(String message) {
        super(EGL14.EGL_BAD_MATCH, message);
    }
}
