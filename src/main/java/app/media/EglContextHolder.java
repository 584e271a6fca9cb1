/*
 * Creates an EGL display and an OpenGL ES 2 rendering context on the default display when
 * constructed, and tears both down in terminate. The public display, context and config fields
 * hold the live handles; the constructor fills in the display first, then the config and context
 * together, and terminate resets them to EGL_NO_DISPLAY, EGL_NO_CONTEXT and null. If the display
 * is still set when the object is garbage-collected, finalize logs a warning and calls terminate
 * itself.
 */
package app.media;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.util.Log;

public final class EglContextHolder {
    private static short[] ENCODED = {6203, 6176, 6191, 6188, 6178, 6187, 6254, 6202, 6177, 6254, 6184, 6183, 6176, 6186, 6254, 6172, 6153, 6156, 6262, 6262, 6262, 6262, 6254, 6241, 6254, 1111, 1074, 1072, 1083, 1076, 1048, 1049, 1041, 1054, 1040, 5390, 5424, 5426, 5425, 5415, 5382, 5412, 5423, 5376, 5420, 5425, 5414, 6820, 6815, 6800, 6803, 6813, 6804, 6865, 6789, 6814, 6865, 6807, 6808, 6815, 6805, 6865, 6800, 6865, 6786, 6788, 6808, 6789, 6800, 6803, 6813, 6804, 6865, 6836, 6838, 6845, 6834, 6814, 6815, 6807, 6808, 6806, 4308, 4310, 4317, 4338, 4291, 4308, 4304, 4293, 4308, 4338, 4318, 4319, 4293, 4308, 4297, 4293, 4947, 4945, 4954, 4949, 4985, 4984, 4962, 4979, 4974, 4962, 4918, 4981, 4964, 4979, 4983, 4962, 4979, 4978, 4922, 4918, 4981, 4986, 4991, 4979, 4984, 4962, 4918, 4960, 4979, 4964, 4965, 4991, 4985, 4984, 4918, 6370, 6364, 6366, 6365, 6347, 6378, 6344, 6339, 6380, 6336, 6365, 6346, 3621, 3647, 3674, 3672, 3667, 3647, 3706, 3693, 3693, 3696, 3693, 3621, 3647, 3631, 3687, 742, 765, 754, 753, 767, 758, 691, 743, 764, 691, 762, 765, 762, 743, 762, 754, 767, 762, 745, 758, 691, 726, 724, 735, 674, 679, 3956, 3951, 3936, 3939, 3949, 3940, 3873, 3957, 3950, 3873, 3942, 3940, 3957, 3873, 3908, 3910, 3917, 3888, 3893, 3873, 3941, 3944, 3954, 3953, 3949, 3936, 3960, -15404, -15382, -15384, -15381, -15363, -15396, -15362, -15371, -15398, -15370, -15381, -15364, -839, -849, -836, -864, -857, -864, -855, -812, -818, -853, -887, -894, -851, -895, -868, -885, -818, -871, -881, -867, -818, -896, -895, -870, -818, -885, -874, -866, -894, -889, -883, -889, -870, -894, -873, -818, -868, -885, -894, -885, -881, -867, -885, -886, -818, -829, -829, -818, -867, -870, -881, -870, -885, -818, -893, -881, -873, -818, -884, -885, -818, -894, -885, -881, -891, -885, -886};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    public EGLConfig config;
    public EGLContext context;
    public EGLDisplay display;

    /**
     * Destroys the context, releases the thread's EGL state and terminates the display, in that
     * order, because the context belongs to the display. A second call, or a call after a failed
     * constructor, skips the EGL calls and only resets the fields.
     */
    public void terminate() {
        EGLDisplay eglDisplay = this.display;
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            ArrayUtil.releaseCurrent(eglDisplay);
            EGL14.eglDestroyContext(this.display, this.context);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(this.display);
        }
        // Resetting the display is what makes finalize treat the holder as already released.
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
    }

    /**
     * Acts only when terminate was never called, so a holder that was terminated explicitly logs
     * nothing here.
     */
    @Override
    public final void finalize() {
        if (this.display != EGL14.EGL_NO_DISPLAY) {
            Log.w(decode(213, 225, -15463), decode(225, 292, -786));
            terminate();
        }
    }

    /**
     * Throws a runtime error when there is no default display, when eglInitialize fails, or when
     * no config matches the requested attributes.
     */
    public EglContextHolder() {
        this.display = EGL14.EGL_NO_DISPLAY;
        // Passing EGL_NO_CONTEXT as the share context means the new context shares no GL objects
        // with any other context.
        EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.config = null;
        EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        this.display = eglDisplay;
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw ArrayFactory2.runtimeError(decode(186, 213, 3841));
        }
        // eglInitialize writes the major version into slot 0 and the minor version into slot 1 of
        // this array.
        int[] version = new int[2];
        if (EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            EGLContext currentContext = this.context;
            // The context was set to EGL_NO_CONTEXT a few lines above, so this branch always runs
            // in the constructor.
            if (currentContext == EGL14.EGL_NO_CONTEXT) {
                // The array holds EGL key/value pairs. AndroidUtils.setEglAttribs receives it
                // between the entries written before that call and those written after it.
                int[] attribs = new int[15];
                // 12324 and 12323 are the EGL_RED_SIZE and EGL_GREEN_SIZE keys, each asking for 8
                // bits.
                attribs[0] = 12324;
                attribs[1] = 8;
                attribs[2] = 12323;
                attribs[3] = 8;
                AndroidUtils.setEglAttribs(attribs);
                attribs[7] = 8;
                // 12325 is EGL_DEPTH_SIZE, asking for 24 bits; 12352 is EGL_RENDERABLE_TYPE, and 4
                // is the OpenGL ES 2 bit.
                attribs[8] = 12325;
                attribs[9] = 24;
                attribs[10] = 12352;
                attribs[11] = 4;
                // 12344 is EGL_NONE, which ends the list, so EGL does not read the entries after
                // it.
                attribs[12] = 12344;
                attribs[13] = 0;
                attribs[14] = 12344;
                int[] numConfigs = new int[1];
                EGLConfig[] configs = new EGLConfig[1];
                // Asks for at most one matching config; numConfigs receives how many were found.
                if (!EGL14.eglChooseConfig(this.display, attribs, 0, configs, 0, 1, numConfigs, 0)) {
                    StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 25, 6222)).append(2);
                    Log.w(decode(35, 47, 5443), SharedHelpers.appendToString(decode(25, 35, 1143), sb));
                    throw ArrayFactory2.runtimeError(decode(47, 82, 6897));
                }
                // eglChooseConfig can succeed and still match nothing, which leaves slot 0 null;
                // the else branch throws the same error for that case.
                EGLConfig eglConfig = configs[0];
                if (eglConfig != null) {
                    // Requests an OpenGL ES 2 context.
                    EGLContext createdContext = EGL14.eglCreateContext(this.display, eglConfig, sharedContext, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                    String prefix = decode(82, 98, 4273);
                    int error = EGL14.eglGetError();
                    // 12288 is EGL_SUCCESS. Any other code is appended in hex to the message, so
                    // error 12291 becomes "3003".
                    if (error != 12288) {
                        StringBuilder sb = SharedHelpers.builderOf(prefix);
                        sb.append(decode(145, 160, 3615));
                        throw ExceptionFactory.withSuffix(Integer.toHexString(error), sb);
                    }
                    // The config and context fields are set only after creation succeeds, so a
                    // failed attempt leaves them empty.
                    this.config = eglConfig;
                    currentContext = createdContext;
                    this.context = currentContext;
                } else {
                    throw ArrayFactory2.runtimeError(decode(47, 82, 6897));
                }
            }
            int[] clientVersion = new int[1];
            // Reads back the client version the context actually has and logs it at info level.
            EGL14.eglQueryContext(this.display, currentContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, 0);
            String message = CollectionFactory.appendIntToString(SharedHelpers.newBuilder().append(decode(98, 133, 4886)), clientVersion[0]);
            Log.i(decode(133, 145, 6319), message);
            return;
        }
        // Clearing the display after a failed eglInitialize keeps finalize and terminate from
        // calling EGL on a display that was never initialized.
        this.display = EGL14.EGL_NO_DISPLAY;
        throw ArrayFactory2.runtimeError(decode(160, 186, 659));
    }
}
