package app.media;

import android.opengl.Matrix;

/**
 * The blitter the renderers use: the quad is rotated by the given degrees, flipped as asked, and
 * scaled so that the (rotated) source covers the whole output with its aspect kept, the overflow
 * cropped evenly on both sides. The texture matrix is the source's, or the identity.
 */
public class BlitterImpl implements Blitter {
    public final float[] textureMatrix = new float[16];
    public RenderSize outputSize;

    public BlitterImpl() {
        Matrix.setIdentityM(textureMatrix, 0);
    }

    @Override
    public void setTransform(float[] matrix) {
        System.arraycopy(matrix, 0, textureMatrix, 0, 16);
    }

    @Override
    public void setup(int sourceWidth, int sourceHeight, int outputWidth, int outputHeight, int rotation, boolean flipX,
            boolean flipY) {
        float[] transform = new float[16];
        Matrix.setIdentityM(transform, 0);
        boolean quarterTurn = rotation % 180 != 0;
        float rotatedWidth = quarterTurn ? sourceHeight : sourceWidth;
        float rotatedHeight = quarterTurn ? sourceWidth : sourceHeight;
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        if (rotatedWidth > 0 && rotatedHeight > 0 && outputWidth > 0 && outputHeight > 0) {
            float sourceAspect = rotatedWidth / rotatedHeight;
            float outputAspect = (float) outputWidth / outputHeight;
            if (sourceAspect > outputAspect) {
                scaleX = sourceAspect / outputAspect;
            } else {
                scaleY = outputAspect / sourceAspect;
            }
        }
        Matrix.scaleM(transform, 0, flipX ? -scaleX : scaleX, flipY ? -scaleY : scaleY, 1.0f);
        Matrix.rotateM(transform, 0, rotation, 0.0f, 0.0f, 1.0f);
        outputSize = new RenderSize(outputWidth, outputHeight, transform, textureMatrix.clone());
    }

    @Override
    public RenderSize getOutputSize() {
        return outputSize;
    }
}
