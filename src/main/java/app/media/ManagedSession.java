package app.media;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A DRM session that a session manager counts and tears down: its DRM, the request thread and handlers that its
 * provisioning and key requests go through, its state, its open session id, crypto and last error.
 */
public final class ManagedSession implements DrmSessionHandle {
    public DrmInstance drm;
    public HandlerThread requestThread;
    public Handler requestHandler;
    public Handler responseHandler;
    public int referenceCount;
    public int state;
    public byte[] sessionId;
    public Object crypto;
    public Exception lastError;
}
