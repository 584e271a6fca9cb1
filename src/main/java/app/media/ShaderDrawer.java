package app.media;

import android.opengl.GLES20;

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
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(programId);
            GLES20.glDeleteProgram(programId);
            throw new RuntimeException("Could not link program: " + log);
        }
    }
}
