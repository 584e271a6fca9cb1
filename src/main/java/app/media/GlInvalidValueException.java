package app.media;

import android.opengl.GLES20;

/**
 * GL_INVALID_VALUE: a numeric argument is out of range.
 */
public final class GlInvalidValueException extends EglException {
    public GlInvalidValueException(String message) {
        super(GLES20.GL_INVALID_VALUE, message);
    }
}
