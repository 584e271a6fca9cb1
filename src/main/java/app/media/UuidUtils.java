package app.media;

import java.util.UUID;

/**
 * The uuid helpers under the name the device state callback calls: AndroidUtils writes a uuid into a buffer
 * (putUuid) and reads one back from 16 bytes.
 */
public abstract class UuidUtils extends AndroidUtils {
    /** The uuid of 16 bytes, read as AndroidUtils.readUuid reads them. */
    public static UUID fromBytes(byte[] bytes) {
        return readUuid(bytes);
    }
}
