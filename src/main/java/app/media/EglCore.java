/*
 * Owns one EGL display, config and context for OpenGL ES work. The constructor gets and
 * initializes the default display, tries an ES 3 context when flag bit 2 is set, and falls back to
 * ES 2 when that flag is absent or the ES 3 attempt fails. It then logs the client version
 * actually obtained. chooseConfig supplies the framebuffer config for each attempt. release tears
 * everything down and resets the fields so later calls skip the EGL work, and finalize calls it if
 * the owner never did.
 */
package app.media;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.util.Log;

public final class EglCore {
    private static short[] encodedStrings = {1494, 1492, 1503, 1520, 1473, 1494, 1490, 1479, 1494, 1520, 1500, 1501, 1479, 1494, 1483, 1479, 1886, 1884, 1879, 1880, 1908, 1909, 1903, 1918, 1891, 1903, 1851, 1912, 1897, 1918, 1914, 1903, 1918, 1919, 1847, 1851, 1912, 1911, 1906, 1918, 1909, 1903, 1851, 1901, 1918, 1897, 1896, 1906, 1908, 1909, 1851, 7801, 7756, 7775, 7768, 7767, 7765, 7775, 5236, 5230, 5131, 5129, 5122, 5230, 5163, 5180, 5180, 5153, 5180, 5236, 5230, 5246, 5174, 3890, 3849, 3846, 3845, 3851, 3842, 3911, 3859, 3848, 3911, 3841, 3854, 3849, 3843, 3911, 3846, 3911, 3860, 3858, 3854, 3859, 3846, 3845, 3851, 3842, 3911, 3874, 3872, 3883, 3876, 3848, 3849, 3841, 3854, 3840, 7576, 7555, 7564, 7567, 7553, 7560, 7629, 7577, 7554, 7629, 7556, 7555, 7556, 7577, 7556, 7564, 7553, 7556, 7575, 7560, 7629, 7592, 7594, 7585, 7644, 7641, 4292, 4319, 4304, 4307, 4317, 4308, 4241, 4293, 4318, 4241, 4310, 4308, 4293, 4241, 4340, 4342, 4349, 4224, 4229, 4241, 4309, 4312, 4290, 4289, 4317, 4304, 4296, -9791, -9766, -9771, -9770, -9768, -9775, -9836, -9792, -9765, -9836, -9774, -9763, -9766, -9776, -9836, -9754, -9741, -9738, -9844, -9844, -9844, -9844, -9836, -9829, -9836, -3142, -3105, -3107, -3114, -3111, -3083, -3084, -3076, -3085, -3075, -7153, -7110, -7127, -7122, -7135, -7133, -7127, -11294, -11305, -11324, -11325, -11316, -11314, -11324, -8574, -8556, -8569, -8549, -8548, -8549, -8558, -8465, -8459, -8560, -8526, -8519, -8554, -8518, -8537, -8528, -8459, -8542, -8524, -8538, -8459, -8517, -8518, -8543, -8459, -8528, -8531, -8539, -8519, -8516, -8522, -8516, -8543, -8519, -8532, -8459, -8537, -8528, -8519, -8528, -8524, -8538, -8528, -8527, -8459, -8456, -8456, -8459, -8538, -8543, -8524, -8543, -8528, -8459, -8520, -8524, -8532, -8459, -8521, -8528, -8459, -8519, -8528, -8524, -8514, -8528, -8527};
    public EGLConfig config;
    public EGLContext context;
    /**
     * EGL_NO_DISPLAY is the unset or released state that release and finalize test for.
     */
    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public EglCore() {
        this(0);
    }

    /**
     * Bit 1 of i requests a recordable config, and bit 2 requests an ES 3 attempt first. A failure
     * to get or initialize the display, or to find any ES 2 config, throws; an ES 2 context
     * creation error throws with the EGL error code in hex.
     */
    public EglCore(int i) {
        EGLContext eGLContext = EGL14.EGL_NO_CONTEXT;
        this.context = eGLContext;
        this.config = null;
        EGLDisplay eglGetDisplay = EGL14.eglGetDisplay(0);
        this.display = eglGetDisplay;
        if (eglGetDisplay == EGL14.EGL_NO_DISPLAY) {
            throw ArrayFactory2.newIllegalState(decodeString(134, 161, 4273));
        }
        int[] iArr = new int[2];
        // eglInitialize writes the major version into iArr[0] and the minor version into iArr[1];
        // neither value is read again.
        if (!EGL14.eglInitialize(eglGetDisplay, iArr, 0, iArr, 1)) {
            this.display = null;
            throw ArrayFactory2.newIllegalState(decodeString(108, 134, 7661));
        }
        if ((i & 2) != 0) {
            EGLConfig chooseConfig = chooseConfig(i, 3);
            if (chooseConfig != null) {
                // Passing EGL_NO_CONTEXT as the share argument means the new context shares no
                // objects. The context is kept only if eglGetError reports EGL_SUCCESS (12288);
                // otherwise this.context stays EGL_NO_CONTEXT and the ES 2 branch below runs.
                EGLContext eglCreateContext = EGL14.eglCreateContext(this.display, chooseConfig, eGLContext, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE}, 0);
                if (EGL14.eglGetError() == 12288) {
                    this.config = chooseConfig;
                    this.context = eglCreateContext;
                }
            }
        }
        EGLContext eGLContext2 = this.context;
        if (eGLContext2 == EGL14.EGL_NO_CONTEXT) {
            EGLConfig chooseConfig2 = chooseConfig(i, 2);
            if (chooseConfig2 == null) {
                throw ArrayFactory2.newIllegalState(decodeString(73, 108, 3943));
            }
            EGLContext eglCreateContext = EGL14.eglCreateContext(this.display, chooseConfig2, eGLContext, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            int eglGetError = EGL14.eglGetError();
            if (eglGetError == 12288) {
                this.config = chooseConfig2;
                this.context = eglCreateContext;
            } else {
                throw ExceptionFactory.newException(Integer.toHexString(eglGetError), SharedHelpers.newBuilder(decodeString(0, 16, 1459)).append(decodeString(58, 73, 5198)));
            }
        }
        int[] iArr3 = new int[1];
        // The version is queried rather than assumed because the ES 3 attempt may have fallen back
        // to ES 2; the value is only logged.
        EGL14.eglQueryContext(this.display, this.context, EGL14.EGL_CONTEXT_CLIENT_VERSION, iArr3, 0);
        StringBuilder newBuilder = SharedHelpers.newBuilder().append(decodeString(16, 51, 1819));
        Log.d(decodeString(51, 58, 7742), CollectionFactory.appendInt(newBuilder, iArr3[0]));
    }

    /**
     * Requests 8-bit red and green (EGL_RED_SIZE 12324, EGL_GREEN_SIZE 12323), the slots 4 to 6
     * written by AndroidUtils.setEglAttribs, 8 in slot 7, and EGL_RENDERABLE_TYPE (12352). The
     * renderable type is 68 (ES 2 bit 4 plus ES 3 bit 64) when version 3 is asked for, and 4
     * otherwise.
     */
    private EGLConfig chooseConfig(int i, int i2) {
        int i3;
        if (i2 >= 3) {
            i3 = 68;
        } else {
            i3 = 4;
        }
        int[] iArr = new int[13];
        iArr[0] = 12324;
        iArr[1] = 8;
        iArr[2] = 12323;
        iArr[3] = 8;
        AndroidUtils.setEglAttribs(iArr);
        iArr[7] = 8;
        iArr[8] = 12352;
        iArr[9] = i3;
        iArr[10] = 12344;
        iArr[11] = 0;
        iArr[12] = 12344;
        // With flag bit 1, the pair at indices 10 and 11 becomes EGL_RECORDABLE_ANDROID (12610)
        // set to 1; without it, EGL_NONE (12344) at index 10 already ends the list, and index 12
        // ends it in both cases.
        if ((i & 1) != 0) {
            iArr[10] = 12610;
            iArr[11] = 1;
        }
        EGLConfig[] eGLConfigArr = new EGLConfig[1];
        // If eglChooseConfig fails, null is returned after a warning; if it succeeds with no
        // match, slot 0 keeps its default null, so callers get null in both cases.
        if (EGL14.eglChooseConfig(this.display, iArr, 0, eGLConfigArr, 0, 1, new int[1], 0)) {
            return eGLConfigArr[0];
        }
        StringBuilder newBuilder = SharedHelpers.newBuilder();
        newBuilder.append(decodeString(161, 186, -9804));
        newBuilder.append(i2);
        Log.w(decodeString(196, 203, -7096), SharedHelpers.formatMessage(decodeString(186, 196, -3174), newBuilder));
        return null;
    }

    /**
     * Destroys the context, releases the calling thread's EGL state, then terminates the display,
     * in that order. The fields are reset even when nothing was held, so a second call skips the
     * EGL calls.
     */
    public final void release() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            ArrayUtil.checkValid(this.display);
            EGL14.eglDestroyContext(this.display, this.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
    }

    @Override
    public final void finalize() {
        // Only a core that was never released reaches this branch; a warning is logged before it
        // is cleaned up.
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            Log.w(decodeString(203, 210, -11355), decodeString(210, 277, -8491));
            release();
        }
    }
}
