package app.media;

import java.nio.FloatBuffer;

/** The vertices a texture is drawn on and its texture coordinates: buffers, components a vertex, strides and count. */
public class VertexData {
    /** A full-screen quad as a triangle strip: bottom-left, bottom-right, top-left, top-right. */
    public static final FloatBuffer DEFAULT_VERTICES = GlUtils.toFloatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
    /** The texture corners in the same order, so (-1, -1) samples (0, 0). */
    public static final FloatBuffer DEFAULT_TEX_COORDS = GlUtils.toFloatBuffer(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public int coordsPerVertex;
    public int vertexStride;
    public int vertexCount;
    public int texCoordStride;
    public Integer shape;
}
