package app.media;

import androidx.media3.common.C;

import java.util.UUID;

/** The player's shared UUID values. */
public final class Uuids {
    /** The nil UUID, all bits zero, standing for no particular scheme (media3's C.UUID_NIL). */
    public static final UUID DEFAULT_UUID = C.UUID_NIL;
}
