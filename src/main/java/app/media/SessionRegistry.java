package app.media;

import android.util.LruCache;

/**
 * The process's registry of DRM sessions by their init data, read under its class lock; its cache may be unset.
 */
public final class SessionRegistry {
    public static SessionRegistry instance = new SessionRegistry();
    public LruCache cache;
}
