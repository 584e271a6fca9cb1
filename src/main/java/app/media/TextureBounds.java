package app.media;

/** The size a texture was last given. */
public final class TextureBounds {
    public int width;
    public int height;
}
