package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The TLS 1.3 sessions that can be resumed, one per session id, and where they are persisted
 * (none when store is null).
 */
public final class SessionCache {
    public final Map<SessionKey, TlsSession> sessions = new HashMap<>();
    public final SessionStore store;

    public SessionCache(SessionStore store) {
        this.store = store;
    }
}
