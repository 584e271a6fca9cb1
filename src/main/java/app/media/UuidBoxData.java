package app.media;

import java.util.UUID;

/**
 * What a protection-system box holds: the system's UUID, its payload and the box version.
 */
public final class UuidBoxData {
    public final UUID uuid;
    public final byte[] data;
    public final int version;

    public UuidBoxData(UUID uuid, byte[] data, int version) {
        this.uuid = uuid;
        this.data = data;
        this.version = version;
    }
}
