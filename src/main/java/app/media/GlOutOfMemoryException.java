package app.media;

import android.opengl.GLES20;

/**
 * GL_OUT_OF_MEMORY: GL ran out of memory for the command.
 */
public final class GlOutOfMemoryException extends EglException {
    public GlOutOfMemoryException(String message) {
        super(GLES20.GL_OUT_OF_MEMORY, message);
    }
}
