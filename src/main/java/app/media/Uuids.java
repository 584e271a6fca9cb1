package app.media;

import androidx.media3.common.C;

import java.util.UUID;

/** The player's shared UUID values. */
public final class Uuids {
    /** The nil UUID, all bits zero, standing for no particular scheme (media3's C.UUID_NIL). */
    public static final UUID DEFAULT_UUID = C.UUID_NIL;
    /** The same nil UUID, under the name that a DRM session manager reads it by: a scheme entry for any system. */
    public static final UUID NIL_UUID = C.UUID_NIL;
    /** The common PSSH system id, which ClearKey accepts besides its own. */
    public static final UUID COMMON_PSSH_UUID = C.COMMON_PSSH_UUID;
    /** The ClearKey system id. */
    public static final UUID CLEARKEY_UUID = C.CLEARKEY_UUID;
    /** The Widevine system id. */
    public static final UUID WIDEVINE_UUID = C.WIDEVINE_UUID;
}
