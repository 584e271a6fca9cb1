package app.media;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * A linked program that draws a texture: its handle, the texture target it samples, the locations of its
 * matrices and attributes, and its optional 3x3 filter kernel (nine weights and nine 2D offsets).
 * forExternalTexture() makes the program that draws an external (SurfaceTexture) texture over the whole
 * target, with its texture, the quad's interleaved vertices (x, y, z, u, v) and the same handles under
 * the names that the frame readers use (programId, positionHandle ...).
 */
public class TextureProgram {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";
    private static final float[] QUAD = {
            -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
            1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
            1.0f, 1.0f, 0.0f, 1.0f, 1.0f,
    };

    public int programHandle;
    public int textureTarget;
    public int mvpMatrixLocation;
    public int texMatrixLocation;
    public int positionLocation;
    public int texCoordLocation;
    public int filterLocation = -1;
    public int offsetLocation = -1;
    public int adjustLocation = -1;
    public final float[] filterValues = new float[9];
    public final float[] offsets = new float[18];

    public FloatBuffer vertexBuffer;
    public final float[] mvpMatrix = new float[16];
    public final float[] stMatrix = new float[16];
    public int programId;
    public int textureId;
    public int positionHandle;
    public int texCoordHandle;
    public int mvpMatrixHandle;
    public int stMatrixHandle;

    /** Compiles the program that draws an external texture, and makes its texture. */
    public static TextureProgram forExternalTexture() {
        TextureProgram program = new TextureProgram();
        program.vertexBuffer = GlUtils.toFloatBuffer(QUAD);
        Matrix.setIdentityM(program.stMatrix, 0);
        int id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(id, GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(id);
        checkGlError("glLinkProgram");
        program.programId = program.programHandle = id;
        program.positionHandle = program.positionLocation = GLES20.glGetAttribLocation(id, "aPosition");
        program.texCoordHandle = program.texCoordLocation = GLES20.glGetAttribLocation(id, "aTextureCoord");
        program.mvpMatrixHandle = program.mvpMatrixLocation = GLES20.glGetUniformLocation(id, "uMVPMatrix");
        program.stMatrixHandle = program.texMatrixLocation = GLES20.glGetUniformLocation(id, "uSTMatrix");
        program.textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        program.textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, program.textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameter");
        return program;
    }

    /** Throws when GL reports an error since the last check; the message names the step. */
    public static void checkGlError(String step) {
        GlErrors.checkGlError(step);
    }
}
