package app.media;

/** A GL texture: the target it binds to (GL_TEXTURE_2D, GL_TEXTURE_EXTERNAL_OES ...) and its name. */
public class GlTexture {
    public int target;
    public int id;
}
