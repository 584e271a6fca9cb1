/*
 * Converts pending EGL and OpenGL ES error codes into typed exceptions. checkEglError and
 * checkGlError each drain their API's error state, keep the last code read, and map it to a
 * dedicated exception class. Codes not in the switch map to EglException, which carries the raw
 * code. formatGlMessage builds every message from the caller's label, a fixed name for the error,
 * and the numeric code. Both checks read the error state of the calling thread's current context,
 * so they must run on the thread that issued the guarded calls, and they return silently when
 * nothing is pending.
 */
package app.media;

import android.opengl.EGL14;
import android.opengl.GLES20;

public abstract class GlErrors {
    /**
     * Read only by decodeString. Each error name and the message pattern is a slice of this table,
     * addressed by start and end index, so editing it shifts every later range passed below.
     */
    private static short[] encodedChars = new short[]{-4345, -4271, -4328, -4350, -4251, -4242, -4350, -4281, -4272, -4272, -4275, -4272, -4350, -4334, -4262, -4345, -4334, -4330, -4262, -4350, -4345, -4271, -4350, -4275, -4287, -4287, -4265, -4272, -4272, -4281, -4282, -4338, -4350, -4271, -4281, -4281, -4350, -4274, -4275, -4283, -4287, -4285, -4266, -4350, -4275, -4265, -4266, -4270, -4265, -4266, -4443, -4418, -4421, -4418, -4417, -4441, -4418, -5894, -5896, -5901, -5920, -5892, -5904, -5903, -5909, -5894, -5913, -5909, -5920, -5901, -5904, -5908, -5909, -9761, -9763, -9770, -9787, -9768, -9765, -9762, -9787, -9783, -9777, -9784, -9764, -9765, -9767, -9761, -842, -844, -833, -852, -847, -846, -841, -852, -861, -846, -863, -846, -834, -842, -857, -842, -863, -7330, -7332, -7337, -7356, -7335, -7334, -7329, -7356, -7339, -7334, -7345, -7342, -7347, -7330, -7356, -7348, -7342, -7339, -7329, -7340, -7348, -10142, -10144, -10133, -10120, -10139, -10138, -10141, -10120, -10135, -10138, -10125, -10130, -10127, -10142, -10120, -10121, -10130, -10113, -10134, -10138, -10121, -3274, -3276, -3265, -3284, -3279, -3278, -3273, -3284, -3266, -3278, -3289, -3280, -3269, -4792, -4790, -4799, -4782, -4785, -4788, -4791, -4782, -4791, -4796, -4770, -4771, -4799, -4788, -4780, -1395, -1393, -1404, -1385, -1398, -1399, -1396, -1385, -1397, -1379, -1382, -1382, -1395, -1402, -1380, -1385, -1381, -1379, -1382, -1394, -1399, -1397, -1395, -9289, -9291, -9282, -9299, -9296, -9293, -9290, -9299, -9295, -9283, -9284, -9306, -9289, -9302, -9306, -5063, -5061, -5072, -5085, -5058, -5059, -5064, -5085, -5057, -5069, -5070, -5062, -5067, -5061, -7992, -7990, -7999, -7982, -7985, -7988, -7991, -7982, -7988, -7975, -7975, -7969, -7996, -7985, -7976, -7975, -7992, -8362, -8364, -8353, -8372, -8367, -8366, -8361, -8372, -8366, -8353, -8353, -8356, -8368, -225, -227, -234, -251, -232, -229, -226, -251, -229, -231, -231, -225, -247, -247, -8985, -8987, -8978, -8963, -8980, -8979, -8970, -8963, -8981, -8980, -8981, -8970, -8981, -8989, -8978, -8981, -8968, -8985, -8986, -7426, -7451, -7456, -7451, -7452, -7428, -7451, -5579, -5570, -5587, -5573, -5572, -5596, -5581, -5570, -5573, -5578, -5587, -5580, -5600, -5581, -5569, -5577, -5584, -5593, -5580, -5580, -5577, -5600, -5587, -5571, -5598, -5577, -5600, -5581, -5594, -5573, -5571, -5572, -6950, -6959, -6974, -6958, -6968, -6967, -6974, -6958, -6949, -6974, -6960, -6952, -6960, -6958, -6961, -6972, -4567, -4574, -4559, -4569, -4576, -4552, -4561, -4574, -4569, -4566, -4559, -4575, -4546, -4565, -4548, -4561, -4550, -4569, -4575, -4576, -282, -275, -258, -280, -273, -265, -288, -275, -280, -283, -258, -265, -288, -275, -268, -284, -177, -188, -169, -191, -186, -162, -183, -188, -191, -180, -169, -179, -186, -163, -187};

    // Decodes the XOR-encoded characters in [p1, p2) with key p3.
    private static String decodeString(int p1, int p2, int p3) {
        char[] dst = new char[p2 - p1];
        int i = 0;
        while (i < (p2 - p1)) {
            dst[i] = (char)(encodedChars[p1 + i] ^ p3);
            i++;
        }
        return new String(dst);
    }

    /**
     * Fills a three-element argument array: label first, the code set by FormatArgs.setSecondInt,
     * and the message in the last slot. These feed the decoded pattern.
     */
    public static String formatGlMessage(String label, String message, int code) {
        Object[] args = SharedHelpers.newArray(label, 3);
        FormatArgs.setSecondInt(args, code);
        args[2] = message;
        // A null Locale tells String.format to apply no localization, so the numeric code renders
        // the same on every device locale.
        return String.format(null, decodeString(0, 50, -4318), args);
    }

    /**
     * Forwards with no format arguments. msg still goes through String.format when an error is
     * found, so a literal percent sign in it must be written as %%.
     */
    public static void assertNoGlError(String msg) {
        checkGlError(msg);
    }

    public static void checkEglError(String msg) {
        int error = EGL14.EGL_SUCCESS;
        boolean anyError = false;
        int lastError;
        // Drain all pending errors; the last one is reported.
        while ((lastError = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
            error = lastError;
            anyError = true;
        }
        // The common no-error path returns here without formatting anything.
        if (!anyError) return;

        // Each EGL14 error constant is distinct, so the case order has no effect. Each listed code
        // has its own exception class, and the message names that error.
        switch (error) {
            case EGL14.EGL_BAD_ATTRIBUTE: {
                throw new EglBadAttributeException(formatGlMessage(msg, decodeString(227, 244, -8051), error));
            }
            case EGL14.EGL_BAD_ACCESS: {
                throw new EglBadAccessException(formatGlMessage(msg, decodeString(257, 271, -166), error));
            }
            case EGL14.EGL_BAD_ALLOC: {
                throw new EglBadAllocException(formatGlMessage(msg, decodeString(244, 257, -8429), error));
            }
            case EGL14.EGL_BAD_CONFIG: {
                throw new EglBadConfigException(formatGlMessage(msg, decodeString(213, 227, -4996), error));
            }
            case EGL14.EGL_BAD_CONTEXT: {
                throw new EglBadContextException(formatGlMessage(msg, decodeString(198, 213, -9230), error));
            }
            case EGL14.EGL_BAD_CURRENT_SURFACE: {
                throw new EglBadCurrentSurfaceException(formatGlMessage(msg, decodeString(175, 198, -1336), error));
            }
            case EGL14.EGL_BAD_DISPLAY: {
                throw new EglBadDisplayException(formatGlMessage(msg, decodeString(160, 175, -4851), error));
            }
            case EGL14.EGL_BAD_MATCH: {
                throw new EglBadMatchException(formatGlMessage(msg, decodeString(147, 160, -3213), error));
            }
            case EGL14.EGL_BAD_NATIVE_PIXMAP: {
                throw new EglBadNativePixmapException(formatGlMessage(msg, decodeString(126, 147, -10201), error));
            }
            case EGL14.EGL_BAD_NATIVE_WINDOW: {
                throw new EglBadNativeWindowException(formatGlMessage(msg, decodeString(105, 126, -7397), error));
            }
            case EGL14.EGL_BAD_PARAMETER: {
                throw new EglBadParameterException(formatGlMessage(msg, decodeString(88, 105, -781), error));
            }
            case EGL14.EGL_BAD_SURFACE: {
                throw new EglBadSurfaceException(formatGlMessage(msg, decodeString(73, 88, -9830), error));
            }
            case EGL14.EGL_CONTEXT_LOST: {
                throw new EglContextLostException(formatGlMessage(msg, decodeString(57, 73, -5953), error));
            }
            case EGL14.EGL_NOT_INITIALIZED: {
                throw new EglNotInitializedException(formatGlMessage(msg, decodeString(271, 290, -9054), error));
            }
            default: {
                // For a code outside the listed EGL14 constants, the raw value goes into the
                // EglException as well as into its message.
                throw new EglException((error), formatGlMessage(msg, decodeString(50, 57, -4368), error));
            }
        }
    }

    public static void checkGlError(String msg, Object ...formatArgs) {
        int error = GLES20.GL_NO_ERROR;
        boolean anyError = false;
        int lastError;
        // Drain all pending errors; the last one is reported.
        while ((lastError = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            error = lastError;
            anyError = true;
        }
        if (!anyError) return;

        // The caller's msg is the format pattern, and it is expanded only on the error path. For
        // example, checkGlError("draw %d", 3) produces "draw 3" as the label.
        msg = String.format(msg, formatArgs);
        switch (error) {
            case GLES20.GL_INVALID_ENUM: {
                throw new GlInvalidEnumException(formatGlMessage(msg, decodeString(381, 396, -248), error));
            }
            case GLES20.GL_INVALID_VALUE: {
                throw new GlInvalidValueException(formatGlMessage(msg, decodeString(365, 381, -351), error));
            }
            case GLES20.GL_INVALID_OPERATION: {
                throw new GlInvalidOperationException(formatGlMessage(msg, decodeString(345, 365, -4498), error));
            }
            case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION: {
                throw new GlInvalidFramebufferOperationException(formatGlMessage(msg, decodeString(297, 329, -5518), error));
            }
            case GLES20.GL_OUT_OF_MEMORY: {
                throw new GlOutOfMemoryException(formatGlMessage(msg, decodeString(329, 345, -7011), error));
            }
            default: {
                // GL codes outside the five listed ones are also reported as an EglException
                // carrying the raw code.
                throw new EglException((error), formatGlMessage(msg, decodeString(290, 297, -7509), error));
            }
        }
    }
}
