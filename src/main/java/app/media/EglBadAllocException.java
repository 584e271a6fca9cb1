package app.media;

import android.opengl.EGL14;

/**
 * EGL_BAD_ALLOC: EGL could not allocate what the call needed.
 */
public final class EglBadAllocException extends EglException {
    public EglBadAllocException(String message) {
        super(EGL14.EGL_BAD_ALLOC, message);
    }
}
