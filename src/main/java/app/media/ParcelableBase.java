package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The base of the small safe-parcelable values: a Parcelable with no special contents, and the
 * string steps of their writeToParcel.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the string as field 2; returns false, the flag the later optional fields are written with. */
    public static boolean writeLeadingString(Parcel parcel, String value) {
        SafeParcelWriter.writeString(parcel, 2, value, false);
        return false;
    }

    /** Writes the string as field 2 and closes the header opened at the position. */
    public static void writeStringAndFinish(Parcel parcel, String value, int header) {
        SafeParcelWriter.writeString(parcel, 2, value, false);
        ParcelWriter.endHeader(parcel, header);
    }
}
