/*
 * Opens the default EGL display, picks a config and creates an OpenGL ES context, all under a lock
 * object supplied by the caller. initialize, or initializeShared when objects are shared with
 * another instance, must run before createWindowSurface, which reads display and configFlags.
 * getConfig turns a bit mask into an attribute list, chooseConfig asks EGL for one match, and
 * configs are cached per mask. A SharedState joins instances that share objects and is registered
 * in ContextRegistry; release tears down EGL state, resets the fields and leaves that SharedState.
 */
package app.media;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLException;
import android.view.Surface;

import java.util.Map;

public class EglContext {
    private static short[] ENCODED = {-5725, -5727, -5718, -5755, -5714, -5719, -5719, -5707, -5725, -5755, -5719, -5720,
            -5728, -5713, -5727, -6652, -6625, -6640, -6637, -6627, -6636, -6575, -6651, -6626, -6575, -6633, -6632,
            -6625, -6635, -6575, -6604, -6602, -6595, -6575, -6638, -6626, -6625, -6633, -6632, -6634, -6575, -6650,
            -6632, -6651, -6631, -6575, -6633, -6627, -6640, -6634, -6654, -6575, -6580, -6575, -10210, -10222, -10148,
            -10147, -10222, -10123, -10114, -10222, -10121, -10176, -10176, -10147, -10176, -10175, -9160, -9157, -9183,
            -9172, -9196, -9185, -9172, -9200, -9188, -9185, -9188, -9215, -9216, -9213, -9198, -9200, -9194, -7366,
            -7385, -7381, -7392, -7400, -7405, -7392, -7396, -7408, -7405, -7408, -7411, -7412, -7409, -7394, -7396,
            -7398, -7392, -7395, -7413, -7347, -7345, -7347, -7345, -5702, -5704, -5709, -5732, -5715, -5702, -5698,
            -5717, -5702, -5752, -5706, -5711, -5701, -5712, -5720, -5748, -5718, -5715, -5703, -5698, -5700, -5702,
            -7144, -7106, -7111, -7123, -7126, -7128, -7122, -7061, -7134, -7112, -7061, -7134, -7131, -7107, -7126,
            -7129, -7134, -7121, -7061, -7108, -7133, -7134, -7129, -7122, -7061, -7128, -7111, -7122, -7126, -7105,
            -7122, -7140, -7134, -7131, -7121, -7132, -7108, -7144, -7106, -7111, -7123, -7126, -7128, -7122, -3800,
            -3798, -3807, -3830, -3800, -3783, -3831, -3804, -3778, -3779, -3807, -3796, -3788, -2897, -2899, -2906,
            -2935, -2888, -2897, -2901, -2882, -2897, -2935, -2907, -2908, -2882, -2897, -2894, -2882, -2838, -2916,
            -2897, -2888, -2887, -2909, -2907, -2908, -2838, -2824, -2838, -2900, -2901, -2906, -2906, -2904, -2901,
            -2903, -2911, -7793, -7795, -7802, -7767, -7784, -7793, -7797, -7778, -7793, -7767, -7803, -7804, -7778,
            -7793, -7790, -7778, -7734, -7748, -7793, -7784, -7783, -7805, -7803, -7804, -7734, -7729, -7794, -7556,
            -7554, -7563, -7600, -7561, -7568, -7571, -7568, -7560, -7563, -7568, -7581, -7556, -824, -813, -804, -801,
            -815, -808, -867, -823, -814, -867, -812, -813, -812, -823, -812, -804, -815, -812, -825, -808, -867, -776,
            -774, -783, -884, -887, -879, -867, -813, -814, -867, -774, -783, -867, -776, -817, -817, -814, -817, -818};

    /**
     * Maps a configFlags mask, boxed as an Integer, to the EGLConfig chosen for it; only
     * successful choices are stored, and release empties it.
     */
    public final Map configCache = CollectionFactory.newMap();
    public final Object lock;
    public final int requestedVersion;
    /**
     * requestedVersion is the client version asked for; clientVersion is what EGL reports after
     * creation, for example 2 when a request for 3 fell back.
     */
    public int clientVersion;
    public EGLConfig config;
    public int configFlags = 0;
    public EGLContext context;
    public EGLDisplay display;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Copies only the key/value pairs whose key is not EGL_NONE, then ends the list with EGL_NONE.
     * The input needs odd length so the terminator slot stays in bounds even when every pair is
     * kept. Example: getConfig's 21 entries with slots 12 to 19 unused keep six pairs, so
     * result[12] becomes EGL_NONE and the remaining slots stay zero.
     */
    private static int[] compactAttribs(int[] attribs) {
        int[] result = new int[attribs.length];
        int count = 0;
        for (int i = 0; i + 1 < attribs.length; i += 2) {
            if (attribs[i] != EGL14.EGL_NONE) {
                result[count++] = attribs[i];
                result[count++] = attribs[i + 1];
            }
        }
        result[count] = EGL14.EGL_NONE;
        return result;
    }
	
	/**
	 * Asks for at most one matching config. Attribute pairs left empty (EGL_NONE) are dropped
	 * first, so the pairs after them still reach EGL. A failed call or zero matches reports any
	 * pending EGL error first, then throws a GLException whose message includes the flags.
	 */
	public static EGLConfig chooseConfig(EGLDisplay egl, int[] configAttribs, int configFlags) {
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only configs[0] is tested: a successful call with zero matches leaves it null and takes
        // the error path, so numConfigs is never read.
        boolean success = EGL14.eglChooseConfig(egl, compactAttribs(configAttribs), 0, configs, 0, configs.length, numConfigs, 0);
        EGLConfig config = configs[0];
        if (success && config != null) {
            return config;
        } else {
            GlErrors.checkEglError(decode(0, 15, -5690));
            StringBuilder builder = SharedHelpers.newStringBuilder().append(decode(15, 54, -6543)).append(configFlags);
            throw new GLException(-1, SharedHelpers.appendToString(decode(54, 68, -10190), builder));
        }
    }
	
	public static EGLConfig getConfig(EglContext glContext, int configFlags) {
        Map configCache = glContext.configCache;
        // A cache hit returns at once, so each mask goes through EGL selection only once until
        // release clears the cache.
        if (configCache.containsKey(configFlags)) {
            return (EGLConfig) configCache.get(configFlags);
        }
        // Bit 2 widens the renderable type to ES2 or ES3; without it only ES2 configs qualify.
        int clientVersion = EGL14.EGL_OPENGL_ES2_BIT;
        if ((configFlags & 2) != 0)
            clientVersion = EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR;
        int depthSize = 0;
        if ((configFlags & 4) != 0)
            depthSize = 16;
        // Bit 32 lowers alpha to 2 bits alongside the wider colour. Bit 8 is tested afterwards, so
        // it zeroes alpha in both cases; for example, mask 40 asks for 10-bit colour with no
        // alpha.
        int alphaSize = 8;
        int colorSize = 8;
        if ((configFlags & 32) != 0) { // 10-bit color channels
            alphaSize = 2;
            colorSize = 10;
        }
        if ((configFlags & 8) != 0) {
            alphaSize = 0;
        }
        // Slots 12 and 13 hold the caveat pair, 14 and 15 the surface type, and 16 to 19
        // multisampling. They start as EGL_NONE keys, which compactAttribs drops when they are
        // left unused.
        int[] configAttribs = new int[]{EGL14.EGL_RED_SIZE, colorSize,
                EGL14.EGL_GREEN_SIZE, colorSize, EGL14.EGL_BLUE_SIZE, colorSize,
                EGL14.EGL_ALPHA_SIZE, alphaSize, EGL14.EGL_DEPTH_SIZE, depthSize,
                EGL14.EGL_RENDERABLE_TYPE, clientVersion, EGL14.EGL_NONE, 0, 
				EGL14.EGL_NONE, 0, EGL14.EGL_NONE, 0, EGL14.EGL_NONE, 0, EGL14.EGL_NONE};
        if ((configFlags & 1) != 0) {
            configAttribs[20] = 12610; // EGL_RECORDABLE_ANDROID
            configAttribs[21] = 1;
        }
        if ((configFlags & 16) != 0) {
            configAttribs[16] = EGL14.EGL_SAMPLE_BUFFERS;
            configAttribs[17] = 1;
            configAttribs[18] = EGL14.EGL_SAMPLES;
            configAttribs[19] = 4;
        }
        // Bit 128 is applied after bit 64, so the window surface type wins when both are set.
        if ((configFlags & 64) != 0) {
            configAttribs[14] = EGL14.EGL_SURFACE_TYPE;
            configAttribs[15] = EGL14.EGL_PBUFFER_BIT;
        }
        if ((configFlags & 128) != 0) {
            configAttribs[14] = EGL14.EGL_SURFACE_TYPE;
            configAttribs[15] = EGL14.EGL_WINDOW_BIT;
        }
        // With bits 32 and 4096 both set, the caveat is left open here. Otherwise the first set
        // bit among 2048, 512, 1024 and 256, tested in that order, fixes the caveat value, and
        // with none of them set the caveat slot stays unused.
        if ((configFlags & 32) != 0 && (configFlags & 4096) != 0) {
            // caveat is taken from the first chosen config below
        } else if ((configFlags & 2048) != 0) {
            configAttribs[12] = EGL14.EGL_CONFIG_CAVEAT;
            configAttribs[13] = javax.microedition.khronos.egl.EGL10.EGL_DONT_CARE;
        } else if ((configFlags & 512) != 0) {
            configAttribs[12] = EGL14.EGL_CONFIG_CAVEAT;
            configAttribs[13] = 12368;
        } else if ((configFlags & 1024) != 0) {
            configAttribs[12] = EGL14.EGL_CONFIG_CAVEAT;
            configAttribs[13] = 12369;
        } else if ((configFlags & 256) != 0) {
            configAttribs[12] = EGL14.EGL_CONFIG_CAVEAT;
            configAttribs[13] = EGL14.EGL_NONE;
        }
        EGLConfig config;
        boolean multisampled = (configFlags & 16) != 0;
        try {
            config = chooseConfig(glContext.display, configAttribs, configFlags);
            // Second pass: the caveat read back from the first match becomes a requirement, and
            // EGL chooses again.
            if ((configFlags & 32) != 0 && (configFlags & 4096) != 0) {
                int[] caveatValue = new int[1];
                EGL14.eglGetConfigAttrib(glContext.display, config, EGL14.EGL_CONFIG_CAVEAT,
                        caveatValue, 0 /* offset */);
                configAttribs[12] = EGL14.EGL_CONFIG_CAVEAT;
                configAttribs[13] = caveatValue[0];
                config = chooseConfig(glContext.display, configAttribs, configFlags);
            }
            configCache.put(configFlags, config);
            return config;
        } catch (GLException ex) {
            // Only multisampled requests get a second attempt; any other failure reaches the
            // caller unchanged.
            if (!multisampled)
                throw ex;
            // Retry without multisampling
            configAttribs[16] = EGL14.EGL_NONE;
            configAttribs[17] = 0;
            configAttribs[18] = EGL14.EGL_NONE;
            configAttribs[19] = 0;
            config = chooseConfig(glContext.display, configAttribs, configFlags);
            configCache.put(configFlags, config);
            return config;
        }
    }
	
	public static EGLSurface createWindowSurface(EGLConfig config, Surface surface,
												 EglContext glContext) {
        // Defaults to an empty attribute list. The colourspace pair is added only when bits 32 and
        // 8192 were both set at initialize and the display's extension string contains both
        // required names.
        int[] attributes = new int[]{EGL14.EGL_NONE};
		if ((glContext.configFlags & 32) != 0 && (glContext.configFlags & 8192) != 0) {
			String requiredExtension = decode(68, 85, -9101);
			if ( EGL14.eglQueryString(glContext.display, EGL14.EGL_EXTENSIONS) != null && 
				 EGL14.eglQueryString(glContext.display, EGL14.EGL_EXTENSIONS).contains(requiredExtension)) {
				String secondRequiredExtension = decode(85, 109, -7297);
				if ( EGL14.eglQueryString(glContext.display, EGL14.EGL_EXTENSIONS) != null &&
					 EGL14.eglQueryString(glContext.display, EGL14.EGL_EXTENSIONS).contains(secondRequiredExtension))
					// EGL_GL_COLORSPACE, EGL_GL_COLORSPACE_BT2020_PQ_EXT
					attributes = new int[] { 12445, 13632, EGL14.EGL_NONE };
			}
		}
		// An invalid Surface is rejected with an EglException before any surface is created.
		if (surface.isValid()) {
            EGLSurface eglSurface = EGL14.eglCreateWindowSurface(glContext.display, config,
                    surface, attributes, 0 /* offset */);
            GlErrors.checkEglError(decode(109, 131, -5665));
            if (eglSurface == null) {
                throw ExceptionFactory2.newEglCreationException();
            } else {
                return eglSurface;
            }
        } else {
            throw new EglException(-1, decode(131, 175, -7093));
        }
    }
	
    /*
     * State shared between EGL contexts: a resource map and the hash codes of its owners.
     */
    public SharedState sharedState;
	
	public EglContext(Object lock, int version) {
        // Starts with no display or context, so calling release before initialize skips every EGL
        // call and only resets the fields.
        this.display = EGL14.EGL_NO_DISPLAY;
        this.context = EGL14.EGL_NO_CONTEXT;
        this.lock = lock;

        // A fresh SharedState lists this instance's hash code as its only owner. It is registered
        // in ContextRegistry only once initialize has created a context, and initializeShared
        // replaces it.
        this.sharedState = new SharedState();
        this.sharedState.resourceMap = CollectionFactory.newMap();
		
        this.sharedState.owners = SharedHelpers.newArrayList();
        CollectionFactory.addHashCode(this.sharedState.owners, this.hashCode());
        this.requestedVersion = version;
    }
	
	/**
	 * eglContext is the context whose objects are shared, or EGL_NO_CONTEXT for none. The whole
	 * setup holds lock, so release cannot interleave with it.
	 */
	public void initialize(EGLContext eglContext, int configFlags) {
        synchronized (lock) {
            this.configFlags = configFlags;
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            GlErrors.checkEglError(decode(175, 188, -3763));
            if (display == EGL14.EGL_NO_DISPLAY) {
                throw ExceptionFactory2.newEglDisplayException();
            }
            int[] version = new int[2];
            if (!EGL14.eglInitialize(display, version, 0 /* offset */,
                    version, 1 /* offset */)) {
                GlErrors.checkEglError(decode(250, 263, -7655));
                throw new GLException(-1, decode(263, 303, -835));
            }
            config = getConfig(this, configFlags);
            int[] contextAttribs = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, requestedVersion,
                    EGL14.EGL_NONE};
            context = EGL14.eglCreateContext(display, config, eglContext, contextAttribs,
                    0 /* offset */);
            String errorMessage;
            // A version 3 request falls back to 2 when no context came back or EGL reports an
            // error. eglGetError is reached only for a returned context, and reading it resets the
            // pending error.
            if (requestedVersion == 3 && (this.context == null || this.context == EGL14.EGL_NO_CONTEXT
                    || EGL14.eglGetError() != EGL14.EGL_SUCCESS)) {
                contextAttribs = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
                context = EGL14.eglCreateContext(display, config, eglContext, contextAttribs,
                        0 /* offset */);
                errorMessage = decode(188, 223, -2870);
            } else {
                Object[] formatArgs = new Object[1];
                CollectionFactory.putInt(formatArgs, requestedVersion, 0);
                errorMessage = String.format(null, decode(223, 250, -7702), formatArgs);
            }
            GlErrors.checkEglError(errorMessage);
            if (context == null) {
                throw ExceptionFactory2.newEglCreationException();
            }
            synchronized (ContextRegistry.INSTANCE) {
                if (this.sharedState != null) {
					ContextRegistry.INSTANCE.sharedStates.add(this.sharedState);
				}
            }
            // Reads back the version actually granted, which differs from requestedVersion after a
            // fallback.
            int[] clientVersionValue = new int[1];
            EGL14.eglQueryContext(display, this.context, EGL14.EGL_CONTEXT_CLIENT_VERSION,
                    clientVersionValue, 0 /* offset */);
            clientVersion = clientVersionValue[0];
        }
    }
	
    public void release() {
        synchronized (lock) {
            // Full teardown happens only when this context is current on the calling thread: the
            // display is released through ArrayUtil, the context destroyed, the thread's EGL state
            // released and the display terminated. Otherwise only the context is destroyed.
            if (display != EGL14.EGL_NO_DISPLAY && context != EGL14.EGL_NO_CONTEXT
                    && context.equals(EGL14.eglGetCurrentContext())) {
                EGLDisplay eGLDisplay = this.display;
                if (eGLDisplay != EGL14.EGL_NO_DISPLAY)
                    ArrayUtil.releaseDisplay(eGLDisplay);
                EGL14.eglDestroyContext(display, context);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(display);
            } else if (display != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglDestroyContext(display, context);
            }
            // These resets run on every path, so a later initialize starts fresh and configs are
            // chosen again.
            display = EGL14.EGL_NO_DISPLAY;
            context = EGL14.EGL_NO_CONTEXT;
            config = null;
            configCache.clear();
            configFlags = 0;
            // The resource map is cleared only when the last owner leaves, so contexts still
            // sharing it keep their entries. Nulling sharedState makes a second release skip this
            // block.
            if (sharedState != null) {
                synchronized (ContextRegistry.INSTANCE) {
					ContextRegistry.INSTANCE.sharedStates.remove(this.sharedState);
				}
                this.sharedState.owners.remove(ArrayBuilder.identityKey(this));
                if (this.sharedState.owners.isEmpty()) {
                    this.sharedState.resourceMap.clear();
                }
                this.sharedState.owners.isEmpty();
                this.sharedState = null;
            }
        }
	}
	
    /**
     * glContext must already be initialized, because its context becomes the share context. Its
     * SharedState is adopted before initialize so that initialize registers it. If glContext had
     * none, a new one owned by this instance is created and registered here instead.
     */
    public void initializeShared(EglContext glContext, int configFlags) {
        this.sharedState = glContext.sharedState;
        initialize(glContext.context, configFlags);
        if (sharedState != null) {
            ColorValues.updateHashEntry(this.hashCode(), this.sharedState.owners);
        } else {
            this.sharedState = new SharedState();
            this.sharedState.resourceMap = CollectionFactory.newMap();
            this.sharedState.owners = SharedHelpers.newArrayList();
            CollectionFactory.addHashCode(this.sharedState.owners, this.hashCode());
            synchronized (ContextRegistry.INSTANCE) {
                ContextRegistry.INSTANCE.sharedStates.add(this.sharedState);
            }
        }
    }
}
