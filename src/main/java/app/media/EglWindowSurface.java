/*
 * Wraps an EGL window surface made from an Android Surface, using the display, config and context
 * held by an EglCore. The constructor creates the surface and checks the EGL error before storing
 * anything. makeCurrent binds the surface to the core's context. destroy tears it down and, if
 * requested, also releases the Surface. After destroy, eglSurface is EGL_NO_SURFACE and surface is
 * null.
 */
package app.media;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

public class EglWindowSurface {
    /**
     * Holds EGL_NO_SURFACE until creation succeeds and again after destroy.
     */
    public EGLSurface eglSurface;

    public EglCore eglHandles;

    public Surface surface;

    /**
     * When true, destroy also calls release() on the Android Surface; when false, the caller keeps
     * ownership of it.
     */
    public boolean releaseSurface;

    public EglWindowSurface(Surface surface, EglCore egl, boolean releaseSurface) {
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        this.eglHandles = egl;
        // A null Surface is rejected before any EGL call is made.
        if (surface == null) {
            StringBuilder newBuilder = SharedHelpers.newBuilder();
            throw ExceptionFactory2.newRuntimeException(surface, decodeString(0, 17, 1569), newBuilder);
        }
        // attribute list holding only EGL_NONE
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(egl.display, egl.config, surface, new int[]{EGL14.EGL_NONE}, 0);
        String operation = decodeString(17, 39, 2956);
        // Read right after creation. A failure is reported in hex, so error
        // 12291 appears as "3003". This check runs before the null check.
        int eglError = EGL14.eglGetError();
        if (eglError != EGL14.EGL_SUCCESS) {
            StringBuilder message = SharedHelpers.builderOf(operation).append(decodeString(55, 70, 2583));
            throw ExceptionHelper.newException(Integer.toHexString(eglError), message);
        }
        // A null handle with no EGL error is still rejected, through a separate message.
        if (eglSurface == null) {
            throw ArrayFactory2.newIllegalStateException(decodeString(39, 55, 7224));
        }
        // The fields are set only after both checks pass, so a constructor that throws has made no
        // change to the Surface.
        this.eglSurface = eglSurface;
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    /**
     * Clears eglSurface after destroying it. A second call passes EGL_NO_SURFACE to
     * eglDestroySurface and skips the Surface branch, because surface is already null.
     */
    public void destroy() {
        EglCore eglCore = this.eglHandles;
        EGLSurface eGLSurface = this.eglSurface;
        EGL14.eglDestroySurface(eglCore.display, eGLSurface);
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        Surface surface = this.surface;
        if (surface != null) {
            if (this.releaseSurface) {
                surface.release();
            }
            this.surface = null;
        }
    }

    /**
     * Uses the same surface for both draw and read.
     */
    public void makeCurrent() {
        EglCore eglCore = this.eglHandles;
        EGLSurface eGLSurface = this.eglSurface;
        // A missing display is only logged; eglMakeCurrent is still attempted and will then fail.
        if (eglCore.display == EGL14.EGL_NO_DISPLAY) {
            Log.d(decodeString(70, 77, -5953), decodeString(77, 106, -4344));
        }
        // A false return from eglMakeCurrent becomes an exception, so callers never go on
        // rendering with the wrong context.
        if (!EGL14.eglMakeCurrent(eglCore.display, eGLSurface, eGLSurface, eglCore.context)) {
            throw ArrayFactory2.newIllegalStateException(decodeString(106, 127, -4331));
        }
    }

    private static short[] encodedChars = {1608, 1615, 1623, 1600, 1613, 1608, 1605, 1537, 1618, 1620, 1619, 1607, 1600, 1602, 1604, 1563, 1537, 3049, 3051, 3040, 3023, 3070, 3049, 3053, 3064, 3049, 3035, 3045, 3042, 3048, 3043, 3067, 3039, 3065, 3070, 3050, 3053, 3055, 3049, 7243, 7245, 7242, 7262, 7257, 7259, 7261, 7192, 7247, 7257, 7243, 7192, 7254, 7245, 7252, 7252, 2605, 2615, 2642, 2640, 2651, 2615, 2674, 2661, 2661, 2680, 2661, 2605, 2615, 2599, 2671, -5896, -5939, -5922, -5927, -5930, -5932, -5922, -4282, -4281, -4260, -4275, -4302, -4312, -4251, -4247, -4253, -4243, -4277, -4227, -4230, -4230, -4243, -4250, -4228, -4312, -4225, -4313, -4249, -4312, -4244, -4255, -4229, -4232, -4252, -4247, -4239, -4240, -4238, -4231, -4264, -4236, -4226, -4240, -4266, -4256, -4249, -4249, -4240, -4229, -4255, -4299, -4237, -4236, -4228, -4231, -4240, -4239};

    private static String decodeString(int o, int i, int key) {
        char[] chars = new char[i-o];
        for (int ind = 0; ind < i-o; ++ind) {
            chars[ind] = (char) (encodedChars[o+ind] ^ key);
        }
        return new String(chars);
    }
}
