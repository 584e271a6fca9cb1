package app.media;

/**
 * A plain 2D texture that stands for an external one: the source fills the inner texture, and the
 * renderers draw this one. Both are sized and released together.
 */
public class WrappedTexture extends GlTexture {
    public final GlTexture inner;

    public WrappedTexture() {
        super(new TextureSpec("WrappedTexture"));
        TextureSpec innerSpec = new TextureSpec("WrappedTexture.inner");
        innerSpec.target = 36197;
        this.inner = new GlTexture(innerSpec);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        inner.resize(width, height);
    }

    @Override
    public void release() {
        inner.release();
        super.release();
    }
}
