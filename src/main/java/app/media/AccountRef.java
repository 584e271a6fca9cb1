package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** The connection that a ModeConfig event is about, as a Parcelable (field 2 of ModeConfig's parcel). */
public final class AccountRef extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new AccountRefCreator(0);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
