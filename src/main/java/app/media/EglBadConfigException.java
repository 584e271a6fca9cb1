package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_CONFIG: the frame buffer configuration is not valid.
 */
public final class EglBadConfigException extends EglException {
    public EglBadConfigException(String message) {
        super(EGL14.EGL_BAD_CONFIG, message);
    }
}
