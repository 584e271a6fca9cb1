package app.media;

import java.nio.FloatBuffer;

/** A vertex attribute of two floats a vertex, held in a direct buffer that GL can read. */
public final class Float2Buffer {
    public final float[] values;
    public final FloatBuffer buffer;

    public Float2Buffer(float[] values) {
        this.values = values;
        this.buffer = GlUtils.toFloatBuffer(values);
    }

    /** The number of vertices: two floats each. */
    public int count() {
        return values.length / 2;
    }

    /** Ends the builder with the texture coordinates that go with its vertices. */
    public static GeometryResult putFloatArray(GeometryBuilder builder, float[] texCoords) {
        return new GeometryResult(builder.location, builder.buffers, builder.names, new Float2Buffer(texCoords));
    }
}
