package app.media;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The flag values a wearable device session holds for its device; a session that shuts down clears them.
 */
public final class FlagsHolder {
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public void clear() {
        this.values.clear();
    }
}
