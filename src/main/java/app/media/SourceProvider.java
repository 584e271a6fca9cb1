package app.media;

/**
 * What fills a GL texture with images (a SurfaceTexture, say): it is told the texture to fill and
 * when it is gone, latches the newest image, and gives that image's matrix and time.
 */
public interface SourceProvider {
    void setTextureId(int textureId);

    void clearTextureId();

    void updateTexImage();

    void getTransformMatrix(float[] matrix);

    long getTimestamp();

    void setFrameListener(FrameListener listener);

    /** The texture to fill was created: the renderers' name for {@link #setTextureId}. */
    default void onTextureCreated(int textureId) {
        setTextureId(textureId);
    }

    /** The texture is gone: the renderers' name for {@link #clearTextureId}. */
    default void onTextureReleased() {
        clearTextureId();
    }

    /** Latches the newest image: the renderers' name for {@link #updateTexImage}. */
    default void updateFrame() {
        updateTexImage();
    }
}
