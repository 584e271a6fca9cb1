package app.media;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The shader programs a renderer built, by key, with the quad they draw (x, y, u, v a vertex, as a
 * triangle strip), whether external textures may be drawn with alpha, and whether draws are
 * logged.
 */
public final class ProgramCache {
    public static final float[] IDENTITY = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY, 0);
    }

    public final ConfigData config;
    public final Map programs = new HashMap();
    public final FloatBuffer queue;
    public boolean allowAlpha;
    public boolean verbose;

    public ProgramCache(ConfigData config) {
        this.config = config;
        float[] quad = {-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1};
        this.queue = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.queue.put(quad).position(0);
    }
}
