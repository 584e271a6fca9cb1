// Stand-in for the camera core library's effects framework exception (com.facebook.cameracore.common.exception), which no registry serves.
package com.facebook.cameracore.common.exception;

/** A failure of the AR effects framework, with its message. */
public class EffectsFrameworkException extends Exception {
    public EffectsFrameworkException(String message) {
        super(message);
    }
}
