/*
 * Reads the OpenGL ES error flag after a labelled step and throws with the label and the error
 * code if an error is pending.
 */
package app.media;

import android.opengl.GLES20;

public abstract class GlErrorChecker {
    private static short[] encoded = {-5598, -5576, -5537, -5548, -5539, -5557, -5590, -5592, -5576, -5507, -5526, -5526,
            -5513, -5526, -5598, -5576};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void checkError(String label) {
        int glGetError = GLES20.glGetError();
        // glGetError returns 0 (GL_NO_ERROR) when nothing is pending; each call reports and clears
        // one flag, so others may remain.
        if (glGetError != 0) {
            throw AndroidUtils.newRuntimeExceptionWithInt(decode(0, 16, -5608), SharedHelpers.newBuilder(label), glGetError);
        }
    }
}
