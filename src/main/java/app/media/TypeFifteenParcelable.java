package app.media;

import android.os.Parcel;

/**
 * The value that ParcelFactory's type 15 rebuilds from a parcel. No first-commit file reads a field of it or
 * writes one, so it carries none: its constructor takes the parcel and reads nothing from it.
 */
public final class TypeFifteenParcelable {
    public TypeFifteenParcelable(Parcel in) {
    }
}
