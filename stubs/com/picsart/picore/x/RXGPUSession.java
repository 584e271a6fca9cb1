// Stand-in for the native image engine's GPU session, made for a given GPU backend; runs its tasks as RXSession does.
package com.picsart.picore.x;

public class RXGPUSession extends RXSession {
    public final int backend;

    public RXGPUSession(int backend) {
        this.backend = backend;
    }
}
