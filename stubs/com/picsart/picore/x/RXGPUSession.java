// Stand-in for the native image engine's GPU session, made for a given GPU backend; runs its tasks as RXSession does.
package com.picsart.picore.x;

public class RXGPUSession extends RXSession {
    /** A session on the GPU backend of the given number; the stand-in runs every backend alike. */
    public RXGPUSession(int backend) {
    }

    /** The longest side, in pixels, that an image on this session may have: the stand-in's GPU takes 4096. */
    public int maxTextureSize() {
        return 4096;
    }
}
