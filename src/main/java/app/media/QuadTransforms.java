/*
 * Builds a full-screen quad and the matrices that place, letterbox, mirror and rotate a frame on
 * it. createQuad registers one named vertex buffer with corners at -1 and 1, then adds texture
 * coordinates from 0 to 1 in the same vertex order. computeTransformMatrix resets both output
 * matrices to identity. It then applies translate, scale and rotate steps to the first matrix,
 * while the second receives only an optional vertical letterbox scale.
 */
package app.media;

import android.graphics.RectF;
import android.opengl.Matrix;

public abstract class QuadTransforms {

    private static short[] encodedStrings = {-9145, -9098, -9143, -9131, -9137, -9134, -9137, -9143, -9144};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public static final GeometryResult createQuad() {
        GeometryBuilder geometryBuilder = new GeometryBuilder();
        geometryBuilder.location = 5;
        // The four 2D vertices run bottom-left, bottom-right, top-left, top-right, and the texture
        // array below lists the matching coordinates in that same order.
        Float2Buffer float2Buffer = new Float2Buffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
        String nameSafe = decodeString(0, 9, -9178);
        // The same name goes into both buffers and names, so the name list stays in step with the
        // buffer map.
        geometryBuilder.buffers.put(nameSafe, float2Buffer);
        geometryBuilder.names.add(nameSafe);
        return Float2Buffer.putFloatArray(geometryBuilder, new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    }

    public static final void computeTransformMatrix(TrackFormat trackFormat, float[] outputMatrix, float[] outputCropMatrix) {
        int i;
        int i2;
        // android.opengl.Matrix calls post-multiply, so the steps below act on a point in reverse
        // order: the centre rotation and mirror apply first and the crop translate and scale last.
        Matrix.setIdentityM(outputMatrix, 0);
        Matrix.setIdentityM(outputCropMatrix, 0);
        RectF cropRect = trackFormat.cropRect;
        Matrix.translateM(outputMatrix, 0, cropRect.left, cropRect.top, 0.0f);
        Matrix.scaleM(outputMatrix, 0, trackFormat.cropRect.width(), trackFormat.cropRect.height(), 1.0f);
        if (trackFormat.letterbox) {
            // Width and height swap roles when sourceRotation is 90 or 270. Example: a 1920x1080
            // source with sourceRotation 0 and a full 1x1 crop gives aspect 1080/1920 = 0.5625.
            // With rotation 0 and a 1080x1920 output, the y scale is 1080 / 0.5625 / 1920 = 1.0.
            if (trackFormat.sourceRotation % 180 != 0) {
                i = trackFormat.sourceWidth;
                i2 = trackFormat.sourceHeight;
            } else {
                i = trackFormat.sourceHeight;
                i2 = trackFormat.sourceWidth;
            }
            float aspect = (i * trackFormat.cropRect.width()) / (i2 * trackFormat.cropRect.height());
            float rotatedAspect = trackFormat.rotation % 180 != 0 ? 1.0f / aspect : aspect;
            Matrix.scaleM(outputCropMatrix, 0, 1.0f, trackFormat.outputWidth / rotatedAspect / trackFormat.outputHeight, 1.0f);
        }
        // Mirroring and rotation happen about the centre: move to (0.5, 0.5), flip x when
        // mirrorMode equals MEDIUM, rotate by rotation degrees about the negative z axis, then
        // move back.
        Matrix.translateM(outputMatrix, 0, 0.5f, 0.5f, 0.0f);
        if (trackFormat.mirrorMode == SharedConstants.MEDIUM) {
            Matrix.scaleM(outputMatrix, 0, -1.0f, 1.0f, 1.0f);
        }
        Matrix.rotateM(outputMatrix, 0, trackFormat.rotation, 0.0f, 0.0f, -1.0f);
        Matrix.translateM(outputMatrix, 0, -0.5f, -0.5f, 0.0f);
    }
}
