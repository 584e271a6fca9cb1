package app.media;

import android.opengl.GLES20;

/**
 * GL_INVALID_ENUM: an enum argument is out of range.
 */
public final class GlInvalidEnumException extends EglException {
    public GlInvalidEnumException(String message) {
        super(GLES20.GL_INVALID_ENUM, message);
    }
}
