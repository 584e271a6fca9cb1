/*
 * Small OpenGL ES 2.0 helpers used by rendering code. They compile a shader, wrap a float array in
 * a buffer GL can read, and turn GL error flags or negative handles into logged exceptions.
 * compileShader calls checkGlError right after creating the shader, so a failed glCreateShader
 * throws before compilation is tried. The identity matrix is built once at class load.
 */
package app.media;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class GlUtils {
    /**
     * A 4x4 column-major identity filled in by the static block; the one array is shared by every
     * caller.
     */
    public static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {-8315, -8306, -8287, -8304, -8313, -8317, -8298, -8313, -8271, -8310, -8317, -8314,
            -8313, -8304, -8254, -8298, -8293, -8302, -8313, -8225, -3797, -3833, -3811, -3836, -3828, -3768, -3834,
            -3833, -3812, -3768, -3829, -3833, -3835, -3816, -3839, -3836, -3827, -3768, -3813, -3840, -3831, -3828,
            -3827, -3814, -3768, -7166, -4536, -4483, -4498, -4503, -4506, -4508, -4498, -2816, -2757, -2764, -2761,
            -2759, -2768, -2699, -2783, -2758, -2699, -2759, -2758, -2762, -2764, -2783, -2768, -2699, -2702, -1487,
            -1482, -1409, -1416, -1482, -1434, -1436, -1415, -1423, -1436, -1417, -1413, -391, -413, -476, -465, -506,
            -463, -463, -468, -463, -413, -397, -453, -6828, -6815, -6798, -6795, -6790, -6792, -6798};

    /**
     * Returns the shader handle, or 0 if compilation fails. GL never hands out 0 as a shader name,
     * so callers can test for it. A nonzero result from ParcelHelper.compileSource counts as
     * success.
     */
    public static int compileShader(int i, String str) {
        int loadShader2 = GLES20.glCreateShader(i);
        StringBuilder builder = SharedHelpers.newStringBuilder();
        checkGlError(SharedHelpers.buildWithInt(decodeString(0, 20, -8222), builder, i));

        boolean compileResult = ParcelHelper.compileSource(loadShader2, str) != 0;
        if (!compileResult) {
            String message = SharedHelpers.buildWith(decodeString(45, 46, -7112), SharedHelpers.newStringBuilder().append(decodeString(20, 45, -3736)).append(i));
            String tag = decodeString(46, 53, -4593);
            Log.e(tag, message);
            StringBuilder logBuilder = SharedHelpers.newStringBuilder();
            AndroidUtils.appendPrefix(logBuilder);
            // The info log is read before glDeleteShader because it cannot be fetched from the
            // shader after deletion.
            ArrayFiller.appendAndLogError(logBuilder, GLES20.glGetShaderInfoLog(loadShader2), tag);
            GLES20.glDeleteShader(loadShader2);
            loadShader2 = 0;
        }

        return loadShader2;
    }

    public static FloatBuffer toFloatBuffer(float[] fArr) {
        // Four bytes per float, so 8 floats take 32 bytes. The buffer must be direct and in native
        // byte order so GL can read its memory as it is.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(fArr.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(fArr);
        // put leaves the position at the end; it is reset to 0 so GL reads from the first element.
        asFloatBuffer.position(0);
        return asFloatBuffer;
    }

    /**
     * Throws for any negative i, such as the -1 a failed lookup returns; zero and positive values
     * pass.
     */
    public static void checkNonNegative(int i, String str) {
        if (i < 0) {
            StringBuilder builder = SharedHelpers.newStringBuilder().append(decodeString(53, 71, -2731)).append(str);
            throw GlExceptions.newException(decodeString(71, 83, -1514), builder);
        }
    }

    public static void checkGlError(String str) {
        // glGetError returns 0 when no error flag is set and clears one flag per call.
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            StringBuilder builder = SharedHelpers.newStringBuilderOf(str);
            ArrayFiller.appendWithInt(decodeString(83, 95, -445), builder, glGetError);
            String str2 = builder.toString();
            Log.e(decodeString(95, 102, -6893), str2);
            throw ArrayFactory2.newException(str2);
        }
    }
}
