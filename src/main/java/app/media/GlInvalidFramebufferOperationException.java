package app.media;

import android.opengl.GLES20;

/**
 * GL_INVALID_FRAMEBUFFER_OPERATION: the framebuffer is not complete.
 */
public final class GlInvalidFramebufferOperationException extends EglException {
    public GlInvalidFramebufferOperationException(String message) {
        super(GLES20.GL_INVALID_FRAMEBUFFER_OPERATION, message);
    }
}
