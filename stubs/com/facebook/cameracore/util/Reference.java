// Stand-in for the camera core library's counted reference: a value that its holder reads and then releases.
package com.facebook.cameracore.util;

/**
 * A handle to a shared value: get() reads it while the handle is held, release() gives the handle up.
 */
public interface Reference {
    Object get();

    void release();
}
