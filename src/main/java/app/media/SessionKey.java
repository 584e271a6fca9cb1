package app.media;

import java.util.Arrays;

/**
 * A session cache's key: the session id, compared by content.
 */
public final class SessionKey {
    public final byte[] id;

    public SessionKey(SessionCache cache, byte[] id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionKey && Arrays.equals(id, ((SessionKey) other).id);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(id);
    }
}
