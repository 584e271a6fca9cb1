package app.media;

import java.util.UUID;

/** The player's shared UUID values. */
public final class Uuids {
    /** The nil UUID, all bits zero, standing for no particular scheme. */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
