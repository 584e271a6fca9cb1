package app.media;

import java.io.File;

/** The directory that byte payloads are written to on their way through a parcel; unset until the app sets it. */
public final class TempDirHolder {
    public static File directory;

    private TempDirHolder() {
    }
}
