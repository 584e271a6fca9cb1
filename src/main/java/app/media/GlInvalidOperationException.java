package app.media;

import android.opengl.GLES20;

/**
 * GL_INVALID_OPERATION: the operation is not allowed in the current state.
 */
public final class GlInvalidOperationException extends EglException {
    public GlInvalidOperationException(String message) {
        super(GLES20.GL_INVALID_OPERATION, message);
    }
}
