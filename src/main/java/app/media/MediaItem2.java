package app.media;

import android.os.Parcel;

/**
 * The media item that ParcelFactory's type 36 rebuilds from a parcel. No first-commit file reads or writes a
 * parcelled field of it, so it carries none: its constructor takes the parcel and reads nothing from it.
 */
public final class MediaItem2 {
    public MediaItem2(Parcel in) {
    }
}
