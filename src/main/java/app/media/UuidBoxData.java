package app.media;

import java.util.UUID;

/**
 * What a protection-system box holds: the system's UUID, its payload and the box version.
 */
public final class UuidBoxData extends UuidBox {
    public final UUID uuid;
    public final byte[] data;

    public UuidBoxData(UUID uuid, byte[] data, int version) {
        super(version);
        this.uuid = uuid;
        this.data = data;
    }
}
