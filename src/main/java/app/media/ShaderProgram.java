/*
 * Wraps OpenGL ES 2.0 calls for one shader program whose handle is stored in program.
 * compileShader builds a shader object from source, and the instance methods look up uniforms and
 * attributes in that program. A creation failure, a compile failure or a missing name throws, and
 * GL errors are passed to GlErrorChecker. Calls must run on a thread with a current GL context.
 */
package app.media;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class ShaderProgram {
    /**
     * i is the shader type passed to glCreateShader and str is the source text; the caller owns
     * the returned handle.
     */
    public static int compileShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        // glCreateShader returns 0 on failure, for example with an invalid type or no current
        // context; the error path then puts the value of glGetError in the message.
        if (glCreateShader != 0) {
            GLES20.glShaderSource(glCreateShader, str);
            GLES20.glCompileShader(glCreateShader);
            int[] iArr = {0};
            GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0);
            // GL reports a successful compile as GL_TRUE.
            if (iArr[0] != GLES20.GL_TRUE) {
                // The warning logs the shader type and the info log, and the same info log becomes
                // the exception message.
                ValueUtil.logWarning(SharedHelpers.newBuilder().append(decodeString(13, 47, -6190)).append(i).append(decodeString(47, 48, -10077)), GLES20.glGetShaderInfoLog(glCreateShader));
                throw ArrayFactory2.newException(GLES20.glGetShaderInfoLog(glCreateShader));
            }
            GlErrorChecker.checkError(decodeString(0, 13, -5175));
            return glCreateShader;
        }
        StringBuilder append = SharedHelpers.newBuilder().append(decodeString(48, 87, -3690));
        throw ArrayFactory2.newException(CollectionFactory.appendIntAndToString(append, GLES20.glGetError()));
    }

    public int getUniformLocation(String str) {
        int i = this.program;
        // program is -1 when no program is set; the field starts at 0 unless assigned, so only an
        // explicit -1 is rejected here.
        if (i != -1) {
            int glGetUniformLocation = GLES20.glGetUniformLocation(i, str);
            // GL returns -1 for a name that is not an active uniform, including one the shader
            // compiler removed as unused.
            if (glGetUniformLocation >= 0) {
                return glGetUniformLocation;
            }
            StringBuilder append = SharedHelpers.newBuilder().append(decodeString(87, 113, -6802));
            append.append(str);
            throw ExceptionFactory.create(decodeString(113, 125, -3257), append);
        }
        throw ArrayFactory2.newException(decodeString(125, 154, -2453));
    }

    public int program;

    public void setVertexAttribute(String str, FloatBuffer floatBuffer) {
        int i = this.program;
        if (i != -1) {
            int glGetAttribLocation = GLES20.glGetAttribLocation(i, str);
            if (glGetAttribLocation >= 0) {
                // The array must be enabled, or GL uses a constant attribute value instead of the
                // buffer.
                GLES20.glEnableVertexAttribArray(glGetAttribLocation);
                // Each vertex is read as two floats, not normalized. Stride 0 means tightly
                // packed, and GL reads floatBuffer starting at its current position.
                GLES20.glVertexAttribPointer(glGetAttribLocation, 2, GLES20.GL_FLOAT, false, 0, floatBuffer);
                GlErrorChecker.checkError(decodeString(154, 174, -4529));
                return;
            }
            StringBuilder append = SharedHelpers.newBuilder().append(decodeString(174, 192, -4668));
            append.append(str);
            throw ExceptionFactory.create(decodeString(192, 204, -7380), append);
        }
        throw ArrayFactory2.newException(decodeString(204, 233, -3954));
    }

    private static short[] encoded = {-5206, -5210, -5212, -5191, -5216, -5211, -5204, -5222, -5215, -5208, -5203, -5204, -5189, -6251, -6210, -6271, -6214, -6221, -6218, -6217, -6240, -6158, -6255, -6211, -6233, -6210, -6218, -6158, -6212, -6211, -6234, -6158, -6223, -6211, -6209, -6238, -6213, -6210, -6217, -6158, -6239, -6214, -6221, -6218, -6217, -6240, -6158, -10087, -3599, -3590, -3627, -3612, -3597, -3593, -3614, -3597, -3643, -3586, -3593, -3598, -3597, -3612, -3650, -3649, -3658, -3600, -3593, -3585, -3590, -3597, -3598, -3656, -3658, -3631, -3622, -3629, -3643, -3676, -3674, -3658, -3597, -3612, -3612, -3591, -3612, -3668, -3658, -6867, -6911, -6885, -6910, -6902, -6834, -6912, -6911, -6886, -6834, -6910, -6911, -6899, -6897, -6886, -6901, -6834, -6885, -6912, -6905, -6904, -6911, -6884, -6909, -6834, -6839, -3232, -3225, -3282, -3287, -3225, -3273, -3275, -3288, -3296, -3275, -3290, -3286, -2497, -2557, -2546, -2485, -2533, -2535, -2556, -2548, -2535, -2550, -2554, -2485, -2557, -2550, -2536, -2485, -2551, -2546, -2546, -2555, -2485, -2535, -2546, -2553, -2546, -2550, -2536, -2546, -2545, -4548, -4566, -4549, -4583, -4566, -4547, -4549, -4566, -4553, -4594, -4549, -4549, -4547, -4570, -4563, -4594, -4547, -4547, -4562, -4554, -4729, -4693, -4687, -4696, -4704, -4636, -4694, -4693, -4688, -4636, -4696, -4693, -4697, -4699, -4688, -4703, -4636, -4637, -7413, -7412, -7355, -7358, -7412, -7332, -7330, -7357, -7349, -7330, -7347, -7359, -3878, -3866, -3861, -3922, -3842, -3844, -3871, -3863, -3844, -3857, -3869, -3922, -3866, -3857, -3843, -3922, -3860, -3861, -3861, -3872, -3922, -3844, -3861, -3870, -3861, -3857, -3843, -3861, -3862};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
