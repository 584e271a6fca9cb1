package app.media;

/**
 * Works out how a source texture is drawn into an output: the texture matrix, the rotation and
 * flips, and the size and matrices that result.
 */
public interface Blitter {
    void setTransform(float[] textureMatrix);

    void setup(int sourceWidth, int sourceHeight, int outputWidth, int outputHeight, int rotation, boolean flipX,
            boolean flipY);

    RenderSize getOutputSize();
}
