// Stand-in for the native image engine's GL session, the session that a GL image view draws through; runs its tasks as RXSession does.
package com.picsart.picore.x;

public class RXGLSession extends RXSession {
}
