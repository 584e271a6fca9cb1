/*
 * Builds a GLES 2.0 program from two shader sources decoded from encodedChars, links it, and
 * stores the resulting ShaderProgram together with one uniform location looked up by name. Every
 * GLES20 call acts on the current GL context, so construction must happen on a thread that has
 * one. The steps are: compile both shaders, create the program, attach the shaders, link, check
 * the link status, delete the shader objects, check for errors, and finally look up the uniform. A
 * failure to create or to link the program ends in a RuntimeException.
 */
package app.media;

import android.opengl.GLES20;

public class GlShaderProgram {
    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Location in the linked program of the uniform whose name is decoded from chars 392 to 400.
     */
    public final int programId;
    private static short[] encodedChars = {4728, 4670, 4643, 4655, 4670, 4661, 4648, 4658, 4660, 4661, 4731, 4636, 4631, 4612, 4628, 4638, 4616, 4612, 4638, 4636, 4631, 4612, 4658, 4662, 4666, 4668, 4670, 4612, 4670, 4643, 4655, 4670, 4649, 4661, 4666, 4663, 4731, 4705, 4731, 4649, 4670, 4650, 4654, 4658, 4649, 4670, 4689, 4651, 4649, 4670, 4664, 4658, 4648, 4658, 4660, 4661, 4731, 4662, 4670, 4671, 4658, 4654, 4662, 4651, 4731, 4669, 4663, 4660, 4666, 4655, 4704, 4689, 4653, 4666, 4649, 4642, 4658, 4661, 4668, 4731, 4653, 4670, 4664, 4713, 4731, 4658, 4661, 4655, 4670, 4649, 4651, 4612, 4655, 4664, 4704, 4689, 4689, 4654, 4661, 4658, 4669, 4660, 4649, 4662, 4731, 4648, 4666, 4662, 4651, 4663, 4670, 4649, 4638, 4643, 4655, 4670, 4649, 4661, 4666, 4663, 4628, 4638, 4616, 4731, 4660, 4670, 4648, 4612, 4655, 4670, 4643, 4704, 4689, 4689, 4653, 4660, 4658, 4671, 4731, 4662, 4666, 4658, 4661, 4723, 4722, 4731, 4640, 4689, 4731, 4731, 4668, 4663, 4612, 4637, 4649, 4666, 4668, 4632, 4660, 4663, 4660, 4649, 4731, 4710, 4731, 4655, 4670, 4643, 4655, 4654, 4649, 4670, 4713, 4639, 4723, 4660, 4670, 4648, 4612, 4655, 4670, 4643, 4727, 4731, 4658, 4661, 4655, 4670, 4649, 4651, 4612, 4655, 4664, 4722, 4704, 4689, 4646, 4689, 6839, 6816, 6835, 6840, 6824, 6831, 6822, 6881, 6839, 6820, 6818, 6899, 6881, 6824, 6831, 6837, 6820, 6835, 6833, 6814, 6837, 6818, 6906, 6859, 6816, 6837, 6837, 6835, 6824, 6819, 6836, 6837, 6820, 6881, 6839, 6820, 6818, 6901, 6881, 6824, 6831, 6814, 6833, 6830, 6834, 6906, 6859, 6816, 6837, 6837, 6835, 6824, 6819, 6836, 6837, 6820, 6881, 6839, 6820, 6818, 6901, 6881, 6824, 6831, 6814, 6837, 6818, 6906, 6859, 6859, 6836, 6831, 6824, 6823, 6830, 6835, 6828, 6881, 6828, 6816, 6837, 6901, 6881, 6837, 6820, 6841, 6796, 6816, 6837, 6835, 6824, 6841, 6906, 6859, 6859, 6839, 6830, 6824, 6821, 6881, 6828, 6816, 6824, 6831, 6889, 6888, 6881, 6842, 6859, 6881, 6881, 6881, 6881, 6822, 6829, 6814, 6801, 6830, 6834, 6824, 6837, 6824, 6830, 6831, 6881, 6908, 6881, 6824, 6831, 6814, 6833, 6830, 6834, 6906, 6859, 6881, 6881, 6881, 6881, 6824, 6831, 6837, 6820, 6835, 6833, 6814, 6837, 6818, 6881, 6908, 6881, 6889, 6837, 6820, 6841, 6796, 6816, 6837, 6835, 6824, 6841, 6881, 6891, 6881, 6824, 6831, 6814, 6837, 6818, 6888, 6895, 6841, 6840, 6906, 6859, 6844, 6859, 6741, 6756, 6771, 6775, 6754, 6783, 6776, 6769, 6710, 6737, 6778, 6725, 6782, 6775, 6770, 6771, 6756, 1773, 1788, 1761, 1748, 1784, 1773, 1771, 1776, 1761, 8502, 8477, 8482, 8473, 8464, 8469, 8468, 8451, 8529, 8498, 8478, 8452, 8477, 8469, 8529, 8479, 8478, 8453, 8529, 8477, 8472, 8479, 8474, 8529, 8449, 8451, 8478, 8470, 8451, 8464, 8476, 8523, 8529, 3429, 3438, 3393, 3440, 3431, 3427, 3446, 3431, 3410, 3440, 3437, 3429, 3440, 3427, 3439, 3370, 3371, 3362, 3428, 3427, 3435, 3438, 3431, 3430, 3372, 3362, 3397, 3406, 3399, 3409, 3376, 3378, 3362, 3431, 3440, 3440, 3437, 3440, 3384, 3362};
    public final ShaderProgram program;

    public GlShaderProgram() {
        // str is made of the first 198 chars and str2 of the next 177 (indices 198 to 374). Each
        // range uses its own mask.
        String str = $(0, 198, 4699);
        String str2 = $(198, 375, 6849);
        ShaderProgram shaderProgram = new ShaderProgram();
        // 35633 and 35632 are the GLES20 constants GL_VERTEX_SHADER and GL_FRAGMENT_SHADER. So
        // str2 is compiled as the vertex stage and str as the fragment stage.
        int iCompileShader = ShaderProgram.compileShader(35633, str2);
        int iCompileShader2 = ShaderProgram.compileShader(35632, str);
        // The id is stored in shaderProgram.program before the zero check, and the attach, link
        // and status calls below read it back from there.
        int iGlCreateProgram = GLES20.glCreateProgram();
        shaderProgram.program = iGlCreateProgram;
        // glCreateProgram returns 0 when it fails. The exception message appends the current
        // glGetError code to the text decoded from chars 434 to 473.
        if (iGlCreateProgram == 0) {
            throw ArrayFactory2.newRuntimeException(CollectionFactory.appendToString(SharedHelpers.newStringBuilder().append($(434, 474, 3330)), GLES20.glGetError()));
        }
        GLES20.glAttachShader(iGlCreateProgram, iCompileShader);
        GLES20.glAttachShader(shaderProgram.program, iCompileShader2);
        GLES20.glLinkProgram(shaderProgram.program);
        // One-element output array that glGetProgramiv fills at offset 0.
        int[] iArr = {0};
        // Any value other than GL_TRUE means the link failed.
        GLES20.glGetProgramiv(shaderProgram.program, GLES20.GL_LINK_STATUS, iArr, 0);
        if (iArr[0] != GLES20.GL_TRUE) {
            // On link failure the info log is logged with the prefix from chars 401 to 433 and
            // then read again to become the exception message. The program and both shaders are
            // deleted before the throw, so the failed attempt leaves none of these GL objects
            // behind.
            ValueUtil.appendAndLog(SharedHelpers.newStringBuilder().append($(401, 434, 8561)), GLES20.glGetProgramInfoLog(shaderProgram.program));
            String infoLog = GLES20.glGetProgramInfoLog(shaderProgram.program);
            GLES20.glDeleteProgram(shaderProgram.program);
            GLES20.glDeleteShader(iCompileShader);
            GLES20.glDeleteShader(iCompileShader2);
            throw ArrayFactory2.newRuntimeException(infoLog);
        }
        // After a successful link the shaders are deleted here. Attached shaders are only flagged
        // and stay alive with the program.
        GLES20.glDeleteShader(iCompileShader);
        GLES20.glDeleteShader(iCompileShader2);
        // Runs after all setup calls, labelled with the text from chars 375 to 391, so whatever it
        // reports is tied to this construction sequence.
        GlErrorChecker.checkError($(375, 392, 6678));
        // program is assigned only after the link check and error check, and the uniform lookup
        // goes through it, so programId always comes from a program that linked.
        this.program = shaderProgram;
        this.programId = this.program.getUniformLocation($(392, 401, 1689));
    }
}
