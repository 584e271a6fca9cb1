package app.media;

/**
 * A GPU frame as it is handed to frame listeners: the texture, its texture matrix (filled into
 * matrixBuffer), the model, view and projection matrices, and the timestamp.
 */
public class FrameInfo extends FrameData {
    public final float[] matrixBuffer = new float[16];
    public GlTexture texture;
    public float[] textureMatrix;
    public float[] modelMatrix;
    public float[] viewMatrix;
    public float[] projectionMatrix;
}
