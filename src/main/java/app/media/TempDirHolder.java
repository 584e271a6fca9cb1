package app.media;

import java.io.File;

/**
 * The directory that byte payloads too large for a parcel are written to as temporary files; set
 * by the client that has a cache directory.
 */
public final class TempDirHolder {
    public static volatile File directory;

    private TempDirHolder() {
    }
}
