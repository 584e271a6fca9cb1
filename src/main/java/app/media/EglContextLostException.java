package app.media;

import android.opengl.EGL14;

/**
 * EGL_CONTEXT_LOST: a power event lost the context, which must be made again.
 */
public final class EglContextLostException extends EglException {
    public EglContextLostException(String message) {
        super(EGL14.EGL_CONTEXT_LOST, message);
    }
}
