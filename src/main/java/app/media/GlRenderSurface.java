/*
 * Owns an EGL context and a small pbuffer surface that together form the GL environment for a set
 * of pipeline stages. The constructor turns render options and an optional shared context into
 * config flags, initializes the context, and creates an 8×8 pbuffer and makes it current. It then
 * builds the render state, resource manager and surface provider, and registers itself as the
 * manager's owner. getOffscreenContext either returns the main context or lazily builds a second
 * one that shares with it. release tears everything down once, stages and programs first and then
 * the surface and contexts; after that, makeCurrent does nothing.
 */
package app.media;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class GlRenderSurface implements RenderSurface {
    private static short[] ENCODED = {10042, 10040, 10035, 10012, 10029, 10042, 10046, 10027, 10042, 9999, 10045, 10026,
            10041, 10041, 10042, 10029, 9996, 10026, 10029, 10041, 10046, 10044, 10042, 6475, 6480, 6473, 6473, 6405,
            6470, 6468, 6475, 6475, 6474, 6481, 6405, 6471, 6464, 6405, 6470, 6468, 6486, 6481, 6405, 6481, 6474, 6405,
            6475, 6474, 6475, 6408, 6475, 6480, 6473, 6473, 6405, 6481, 6492, 6485, 6464, 6405, 6470, 6474, 6472, 6411,
            6467, 6468, 6470, 6464, 6471, 6474, 6474, 6478, 6411, 6466, 6473, 6411, 6496, 6498, 6505, 6502, 6474, 6487,
            6464, 6425, 6468, 6475, 6465, 6487, 6474, 6476, 6465, 6411, 6474, 6485, 6464, 6475, 6466, 6473, 6411, 6496,
            6498, 6505, 6502, 6474, 6475, 6481, 6464, 6493, 6481, 6427};
    public final GlResourceManager resourceManager;
    public final EglCore context;
    public final EglWindow pbufferSurface;
    public final RenderState renderState;
    public final RawResourceReader resourceCache;
    public final DisplayHolder surfaceProvider;
    public final GlRenderOptions options;
    /**
     * Created lazily by getOffscreenContext only when the main context has flag 32; it stays null
     * otherwise and is released last.
     */
    public EglCore offscreenContext;
    /**
     * Set once by release; it stops a second teardown and turns makeCurrent into a no-op.
     */
    public boolean released;

    // Decodes an XOR-encoded slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override // RenderSurface
    public void release() {
        if (!this.released) {
            this.released = true;
            GlResourceManager manager = this.resourceManager;
            ShaderCache shaderCache = manager.shaderCache;
            if (shaderCache != null) {
                Map programs = shaderCache.programs;
                // Shader programs are released and the map is cleared before the EGL surface and
                // context are released further down.
                Iterator programIterator = CollectionHelpers.valuesIterator(programs);
                while (programIterator.hasNext()) {
                    ((ShaderProgram) programIterator.next()).release();
                }
                programs.clear();
            }
            AbstractMap stages = manager.stages;
            Iterator stageIterator = CollectionHelpers.entriesIterator(stages);
            while (stageIterator.hasNext()) {
                Map.Entry entry = CollectionHelpers.nextEntry(stageIterator);
                ((Stage) entry.getValue()).releaseResources();
                ((Stage) entry.getValue()).release();
            }
            stages.clear();
            manager.owner = null;
            EglCore eglContext = this.context;
            // Done under the same lock that guarded pbuffer creation, and skipped when the core
            // holds EGL_NO_DISPLAY.
            synchronized (eglContext.lock) {
                EGLDisplay eGLDisplay = eglContext.display;
                if (eGLDisplay != EGL14.EGL_NO_DISPLAY) {
                    ArrayUtil.clearCurrent(eGLDisplay);
                }
            }
            // The pbuffer is released before the core it was created from; the offscreen context,
            // if one was made, goes last.
            this.pbufferSurface.release();
            eglContext.release();
            EglCore offscreenContext = this.offscreenContext;
            if (offscreenContext != null) {
                offscreenContext.release();
            }
        }
    }

    @Override // RenderSurface
    public EglCore getContext() {
        return this.context;
    }

    @Override // RenderSurface
    public EglCore getOffscreenContext() {
        EglCore eglContext = this.context;
        // Without flag 32 the main context itself is returned, so callers get one context for both
        // roles; with it, a separate context is built once and cached.
        if (0 == (eglContext.configFlags & 32)) {
            return eglContext;
        }
        EglCore eglContext2 = this.offscreenContext;
        if (eglContext2 == null) {
            GlRenderOptions fuq = this.options;
            OptionKey contextTypeKey = GlRenderOptions.CONTEXT_TYPE_OPTION;
            Object obj = ContextDefaults.CONTEXT_TYPE;
            Map map = fuq.values;
            Object configured = map.get(contextTypeKey);
            // A missing context-type option falls back to ContextDefaults.CONTEXT_TYPE, while the
            // context parameter has no default and must be present.
            Object obj2 = configured != null ? configured : obj;
            Object obj3 = map.get(GlRenderOptions.CONTEXT_PARAM_OPTION);
            Assertions.assertNotNull(obj3);
            SharedChecks.checkNotNull(obj3);
            eglContext2 = EglCoreFactory.create(obj2, SharedHelpers.unbox(obj3));
            SharedChecks.checkNotNullWithMessage(eglContext2, decode(23, 110, 6437));
            eglContext2.initializeShared(eglContext, 5);
            this.offscreenContext = eglContext2;
        }
        return eglContext2;
    }

    @Override // RenderSurface
    public RawResourceReader getResourceCache() {
        return this.resourceCache;
    }

    @Override // RenderSurface
    public GlResourceManager getResourceManager() {
        return this.resourceManager;
    }

    @Override // RenderSurface
    public DisplayHolder getSurfaceProvider() {
        return this.surfaceProvider;
    }

    @Override // RenderSurface
    public RenderState getRenderState() {
        return this.renderState;
    }

    @Override // RenderSurface
    public void makeCurrent() {
        if (!this.released) {
            this.pbufferSurface.makeCurrent();
        }
    }

    @Override // RenderSurface
    public void finish() {
        // glFinish blocks until all submitted GL commands have completed, whereas flush below only
        // submits them.
        GLES20.glFinish();
    }

    @Override // RenderSurface
    public void flush() {
        GLES20.glFlush();
    }

    public GlRenderSurface(Context context, EglCore eglContext, EglCore eglContext2, GlRenderOptions fuq, GlContext debugLogger) {
        this.options = fuq;
        this.context = eglContext;
        Object fallback = Booleans.defaultValue();
        Map map = fuq.values;
        Object config20 = map.get(GlRenderOptions.CONFIG_0X20_OPTION);
        // Flags start at 5; option 0x20 replaces them with 37 (5 | 32), then 0x2000 and 0x1000 are
        // ORed in. With the first two options on, i becomes 37 | 8192 = 8229.
        int i = 5;
        if (SharedHelpers.isTrue(config20 != null ? config20 : fallback)) {
            i = 37;
        }
        Object config2000 = map.get(GlRenderOptions.CONFIG_0X2000_OPTION);
        if (SharedHelpers.isTrue(config2000 != null ? config2000 : fallback)) {
            i |= 8192;
        }
        Object config1000 = map.get(GlRenderOptions.CONFIG_0X1000_OPTION);
        if (SharedHelpers.isTrue(config1000 != null ? config1000 : fallback)) {
            i |= 4096;
        }
        // From a shared context, flag 256 is always copied; only if it has 32 are 32, 8192 and the
        // first set of 4096, 2048, 512, 1024 taken. For shared flags 32 | 2048 | 512, the result
        // gains 32 and 2048 but not 512.
        if (eglContext2 != null) {
            int i2 = eglContext2.configFlags;
            if ((i2 & 256) != 0) {
                i |= 256;
            }
            if ((i2 & 32) != 0) {
                i |= 32;
                if ((i2 & 4096) != 0) {
                    i |= 4096;
                } else if ((i2 & 2048) != 0) {
                    i |= 2048;
                } else if ((i2 & 512) != 0) {
                    i |= 512;
                } else if ((i2 & 1024) != 0) {
                    i |= 1024;
                } else if ((i2 & 256) != 0) {
                    i |= 256;
                }
                if ((i2 & 8192) != 0) {
                    i |= 8192;
                }
            }
            eglContext.initializeShared(eglContext2, i);
        } else {
            // Without a shared context, the core is initialized with EGL_NO_CONTEXT as its share
            // partner.
            eglContext.initialize(EGL14.EGL_NO_CONTEXT, i);
        }
        this.resourceCache = new RawResourceReader(context.getResources());
        EglWindow window;
        synchronized (eglContext.lock) {
            window = new PbufferWindow(eglContext);
            // EGL_WIDTH 8, EGL_HEIGHT 8, EGL_NONE
            int[] attributes = new int[5];
            attributes[0] = 12375;
            attributes[1] = 8;
            ArrayUtil.putPair(attributes, 12374, 8);
            attributes[4] = 12344;
            EglCore core = window.core;
            window.surface = EGL14.eglCreatePbufferSurface(core.display, core.config, attributes, 0);
            // The EGL error state is checked right after creation, and a null surface still raises
            // the exception from ExceptionFactory.
            EglChecks.checkError(decode(0, 23, 10079));
            if (window.surface == null) {
                throw ExceptionFactory.create();
            }
        }
        this.pbufferSurface = window;
        // Made current before the remaining fields are built, so anything created after this point
        // runs with the pbuffer bound.
        this.pbufferSurface.makeCurrent();
        this.renderState = new BasicRenderState(0);
        this.resourceManager = new GlResourceManager(fuq, debugLogger);
        this.surfaceProvider = new DisplayHolder(this);
        // Set last, once all fields are assigned; release sets it back to null.
        this.resourceManager.owner = this;
    }
}
