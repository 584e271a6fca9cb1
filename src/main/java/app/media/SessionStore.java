package app.media;

import com.gbwhatsapp.watls13.WtPersistentSession;

/**
 * Where the session cache persists a session's PSKs and certificates, under the session id.
 */
public interface SessionStore {
    void store(WtPersistentSession session, byte[] id);
}
