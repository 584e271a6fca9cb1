package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A record of RecordBundle's list, rebuilt by ParcelFactory's type 0. No first-commit file reads or writes a
 * parcelled field of it, so it carries none: its constructor takes the parcel and reads nothing from it.
 */
public final class ParcelRecord {
    public static final Parcelable.Creator CREATOR = ParcelFactory.forType(0);

    public ParcelRecord(Parcel in) {
    }
}
