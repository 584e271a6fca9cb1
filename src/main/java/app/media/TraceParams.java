package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parameters of a TraceContext, rebuilt by ParcelFactory's type 28. No first-commit file reads or writes a
 * parcelled field of it, so it carries none: its constructor takes the parcel and reads nothing from it.
 */
public final class TraceParams {
    public static final Parcelable.Creator CREATOR = ParcelFactory.forType(28);

    public TraceParams(Parcel in) {
    }
}
