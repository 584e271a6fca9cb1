package app.media;

import android.os.Handler;

/**
 * One DRM session: the settings of its requests, and the handler that its request results are
 * sent to.
 */
public class DrmSession {
    public RequestConfig config;
    public Handler listener;
}
