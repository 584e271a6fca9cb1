package app.media;

/** How a texture is to be made: its debug name and the target it binds to (GL_TEXTURE_2D unless set). */
public final class TextureSpec {
    public final String name;
    public int target = 3553;

    public TextureSpec(String name) {
        this.name = name;
    }
}
