package app.media;

import java.util.UUID;

/**
 * One DRM system's init data in a stream: the system's UUID (nil for any system) and its data, which may be
 * missing.
 */
public final class SchemeEntry {
    public final UUID uuid;
    public final byte[] data;

    public SchemeEntry(UUID uuid, byte[] data) {
        this.uuid = uuid;
        this.data = data;
    }
}
