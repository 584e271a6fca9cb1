/*
 * Draws a texture with a GLES20 shader program onto a quad from fixed position and
 * texture-coordinate buffers. The constructor sets up two-component vertices with 8-byte strides,
 * four vertices per draw. draw binds the program and texture and uploads an identity MVP matrix
 * plus the caller's texture matrix. It then connects both vertex attributes, sets optional filter
 * uniforms, draws a triangle strip and unbinds everything. GL errors are checked after most steps.
 * As with any GLES20 call, it needs a current GL context on the calling thread.
 */
package app.media;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class TextureRenderer {
    public final VertexData params;
    public TextureProgram program;

    public TextureRenderer(TextureProgram program2) {
        VertexData vertexData = new VertexData();
        vertexData.vertexBuffer = VertexData.DEFAULT_VERTICES;
        vertexData.texCoordBuffer = VertexData.DEFAULT_TEX_COORDS;
        vertexData.coordsPerVertex = 2;
        // A stride of 8 bytes is 2 floats of 4 bytes each, matching coordsPerVertex, so positions
        // are tightly packed.
        vertexData.vertexStride = 8;
        vertexData.vertexCount = 4;
        // Texture coordinates also use 2 floats per vertex, packed tightly at 8 bytes.
        vertexData.texCoordStride = 8;
        vertexData.shape = IntEnums.ORDINAL_12;
        this.params = vertexData;
        this.program = program2;
    }

    /**
     * i is the texture name bound on the program's texture target, and fArr is a 4x4 column-major
     * texture transform uploaded without transposing.
     */
    public void draw(int i, float[] fArr) {
        TextureProgram program = this.program;
        // The MVP uniform always receives the identity matrix, so vertex positions reach the
        // shader unchanged.
        float[] fArr2 = GlUtils.IDENTITY_MATRIX;
        VertexData params2 = this.params;
        FloatBuffer floatBuffer = params2.vertexBuffer;
        int i2 = params2.vertexCount;
        int i3 = params2.coordsPerVertex;
        int i4 = params2.vertexStride;
        FloatBuffer floatBuffer2 = params2.texCoordBuffer;
        int i5 = params2.texCoordStride;
        GlUtils.checkGlError(TextureRenderer.decodeString(0, 10, -324));
        GLES20.glUseProgram(program.programHandle);
        GlUtils.checkGlError(TextureRenderer.decodeString(10, 22, -7690));
        // Texture unit 0 is made active before binding, so the texture lands on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        int i6 = program.textureTarget;
        GLES20.glBindTexture(i6, i);
        GLES20.glUniformMatrix4fv(program.mvpMatrixLocation, 1, false, fArr2, 0);
        GlUtils.checkGlError(TextureRenderer.decodeString(22, 40, -6641));
        GLES20.glUniformMatrix4fv(program.texMatrixLocation, 1, false, fArr, 0);
        GlUtils.checkGlError(TextureRenderer.decodeString(22, 40, -6641));
        int i7 = program.positionLocation;
        GLES20.glEnableVertexAttribArray(i7);
        GlUtils.checkGlError(TextureRenderer.decodeString(40, 65, -9336));
        // The position attribute takes coordsPerVertex floats per vertex, read at the configured
        // stride from the vertex buffer.
        GLES20.glVertexAttribPointer(i7, i3, GLES20.GL_FLOAT, false, i4, floatBuffer);
        GlUtils.checkGlError(TextureRenderer.decodeString(65, 86, -2118));
        int i8 = program.texCoordLocation;
        GLES20.glEnableVertexAttribArray(i8);
        GlUtils.checkGlError(TextureRenderer.decodeString(40, 65, -9336));
        // The texture-coordinate component count is fixed at 2, whereas the position count comes
        // from coordsPerVertex.
        GLES20.glVertexAttribPointer(i8, 2, GLES20.GL_FLOAT, false, i5, floatBuffer2);
        GlUtils.checkGlError(TextureRenderer.decodeString(65, 86, -2118));
        int i9 = program.filterLocation;
        // A negative location means the program lacks this uniform, so the filter is skipped. When
        // present, 9 floats come from filterValues and 9 vec2 offsets, or 18 floats, from offsets,
        // so those arrays need at least that many values.
        if (i9 >= 0) {
            GLES20.glUniform1fv(i9, 9, program.filterValues, 0);
            GLES20.glUniform2fv(program.offsetLocation, 9, program.offsets, 0);
            GLES20.glUniform1f(program.adjustLocation, 0.0f);
        }
        // 4 vertices form two triangles, one quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, i2);
        GlUtils.checkGlError(TextureRenderer.decodeString(86, 98, -3233));
        // Attributes, the texture binding and the program are all reset after drawing, so later GL
        // code starts with nothing bound by this renderer.
        GLES20.glDisableVertexAttribArray(i7);
        GLES20.glDisableVertexAttribArray(i8);
        GLES20.glBindTexture(i6, 0);
        GLES20.glUseProgram(0);
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (TextureRenderer.encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-296, -306, -291, -309, -356, -305, -312, -291, -306, -312, -7791, -7782, -7773, -7803,
            -7789, -7770, -7804, -7783, -7791, -7804, -7785, -7781, -6552, -6557, -6566, -6559, -6554, -6551, -6560,
            -6531, -6558, -6590, -6546, -6533, -6531, -6554, -6537, -6597, -6551, -6535, -9233, -9244, -9267, -9242,
            -9239, -9238, -9244, -9235, -9250, -9235, -9222, -9220, -9235, -9232, -9271, -9220, -9220, -9222, -9247,
            -9238, -9271, -9222, -9222, -9239, -9231, -2083, -2090, -2068, -2081, -2104, -2098, -2081, -2110, -2053,
            -2098, -2098, -2104, -2093, -2088, -2070, -2091, -2093, -2092, -2098, -2081, -2104, -3272, -3277, -3301,
            -3283, -3266, -3288, -3298, -3283, -3283, -3266, -3290, -3284};
}
