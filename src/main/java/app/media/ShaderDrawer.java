package app.media;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A GL program linked from the source of a vertex shader and a fragment shader, with the uniform locations and the
 * sampler texture units looked up for it so far, by name.
 */
public class ShaderDrawer {
    public final int programId;
    public final Map<String, Object> uniformLocations = new HashMap<>();
    public final Map<String, Object> textureUnits = new HashMap<>();

    /** Needs a current GL context; throws with GL's info log when the program does not link. */
    public ShaderDrawer(String vertexSource, String fragmentSource) {
        int vertexShader = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        programId = GLES20.glCreateProgram();
        GlUtils.checkGlError("glCreateProgram");
        GLES20.glAttachShader(programId, vertexShader);
        GLES20.glAttachShader(programId, fragmentShader);
        GLES20.glLinkProgram(programId);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(programId);
            GLES20.glDeleteProgram(programId);
            throw new RuntimeException("Could not link program: " + log);
        }
    }
    /** The uniform setter for this program. */
    public UniformBinder binder() {
        return new UniformBinder(this);
    }

    /** Draws the quad in {@code queue} (x, y, u, v a vertex, a triangle strip) with the program. */
    public static void enqueue(FloatBuffer queue, ShaderDrawer drawer) {
        GLES20.glUseProgram(drawer.programId);
        int position = GLES20.glGetAttribLocation(drawer.programId, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(drawer.programId, "aTextureCoord");
        queue.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, queue);
        GLES20.glEnableVertexAttribArray(position);
        queue.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, queue);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glUseProgram(0);
    }

    public void release() {
        GLES20.glDeleteProgram(programId);
    }
}
