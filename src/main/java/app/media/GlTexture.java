package app.media;

import android.opengl.GLES20;

/**
 * A GL texture: the target it binds to (GL_TEXTURE_2D, GL_TEXTURE_EXTERNAL_OES ...) and its name,
 * which the code reads as both id and textureId; the size it was last given, and the texture unit
 * it is sampled on.
 */
public class GlTexture {
    public int target;
    public int id;
    public int textureId;
    public int unit;
    public final TextureBounds bounds = new TextureBounds();

    /** Creates the texture, bound once with linear filtering and edges clamped. */
    public GlTexture(TextureSpec spec) {
        this.target = spec.target;
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        this.id = names[0];
        this.textureId = names[0];
        GLES20.glBindTexture(target, id);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(target, 0);
    }

    /**
     * Gives the texture a new size. A 2D texture gets RGBA storage of that size; an external one
     * is sized by the image stream that fills it, so only its bounds change.
     */
    public void resize(int width, int height) {
        if (target == GLES20.GL_TEXTURE_2D) {
            GLES20.glBindTexture(target, id);
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindTexture(target, 0);
        }
        bounds.width = width;
        bounds.height = height;
    }

    public void release() {
        GLES20.glDeleteTextures(1, new int[] {id}, 0);
    }
}
