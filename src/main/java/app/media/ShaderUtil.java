/*
 * Helpers for OpenGL ES 2.0 drawing setup: a full-screen quad with matching texture coordinates
 * and an identity matrix, all prepared once at class load; shader compilation that logs and
 * deletes failed shaders; and checks that throw on GL errors or missing locations. compileShader
 * calls checkGlError right after glCreateShader, so a pending GL error left by earlier calls is
 * reported there.
 */
package app.media;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.FloatBuffer;

public class ShaderUtil {
    private static short[] encoded = {-4833, -4844, -4805, -4854, -4835, -4839, -4852, -4835, -4821, -4848, -4839, -4836, -4835, -4854, -4776, -4852, -4863, -4856, -4835, -4795, -6702, -6658, -6687, -6680, -6717, -6668, -6657, -6667, -6668, -6685, -6668, -6685, -148, -192, -166, -189, -181, -241, -191, -192, -165, -241, -180, -192, -190, -161, -186, -189, -182, -241, -164, -185, -178, -181, -182, -163, -241, -8432, -6193, -6156, -6149, -6152, -6154, -6145, -6214, -6162, -6155, -6214, -6154, -6155, -6151, -6149, -6162, -6145, -6214, -6211, -5066, -5071, -5000, -4993, -5071, -5023, -5021, -4994, -5002, -5021, -5008, -4996, -1673, -1683, -1750, -1759, -1784, -1729, -1729, -1758, -1729, -1683, -1667, -1739, -5596, -5624, -5609, -5602, -5579, -5630, -5623, -5629, -5630, -5611, -5630, -5611};
    /**
     * Four (x, y) corners in the order bottom-left, bottom-right, top-left, top-right, which a
     * triangle strip draws as two triangles covering the viewport; texCoords lists the matching
     * corners in the same order.
     */
    public static final float[] vertexCoords = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public static final float[] texCoords = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public static final float[] identityMatrix = new float[16];
    public static final FloatBuffer vertexBuffer = ParcelHelper.toFloatBuffer(vertexCoords);
    public static final FloatBuffer texCoordBuffer = ParcelHelper.toFloatBuffer(texCoords);
    public GlRenderer helper = new GlRenderer();

    static {
        // Buffer positions are reset to 0 so drawing code reads each buffer from its first float.
        Matrix.setIdentityM(identityMatrix, 0);
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ((encoded[start + index] ^ key) & 65535);
        }
        return new String(chars);
    }

    /**
     * Returns the shader handle, or 0 when ParcelHelper.getShaderStatus reports 0. In that case
     * the type and the info log are logged and the shader is deleted, so callers must treat 0 as
     * failure.
     */
    public static int compileShader(int type, String source) {
        int glCreateShader = GLES20.glCreateShader(type);
        checkGlError(SharedHelpers.formatWith(decode(0, 20, -4744), SharedHelpers.newBuilder(), type));
        if (ParcelHelper.getShaderStatus(glCreateShader, source) == 0) {
            String tag = decode(20, 32, -6767);
            ArrayFiller.logAppend(SharedHelpers.newBuilder().append(decode(32, 57, -209)).append(type), decode(57, 58, -8406), tag);
            StringBuilder builder = SharedHelpers.newBuilder();
            ExceptionFactory2.appendEnv(builder);
            ArrayFiller.logAppend(builder, GLES20.glGetShaderInfoLog(glCreateShader), tag);
            GLES20.glDeleteShader(glCreateShader);
            return 0;
        }
        return glCreateShader;
    }

    /**
     * GL reports a name it cannot find as location -1, so any negative value throws with the name
     * in the message.
     */
    public static void checkValid(int location, String name) {
        if (location < 0) {
            throw ExceptionFactory.create(decode(76, 88, -5103), SharedHelpers.newBuilder().append(decode(58, 76, -6246)).append(name));
        }
    }

    /**
     * GL_NO_ERROR is 0; any other code is appended to op, logged and thrown. Each call consumes
     * only one queued error.
     */
    public static void checkGlError(String op) {
        int glGetError = GLES20.glGetError();
        if (glGetError == 0) {
            return;
        }
        StringBuilder builder = SharedHelpers.newBuilder(op);
        ArrayFiller.appendInt(decode(88, 100, -1715), builder, glGetError);
        String message = builder.toString();
        Log.e(decode(100, 112, -5529), message);
        throw Exceptions.create(message);
    }
}
