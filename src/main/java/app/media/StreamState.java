package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state part of a StreamRecord (field 6 of its parcel), a safe-parcelable object that holds no
 * fields of its own here: it writes an empty object, and its creator skips any field it finds.
 */
public final class StreamState extends ParcelableBase3 {
    public static final Parcelable.Creator<StreamState> CREATOR = new Parcelable.Creator<StreamState>() {
        @Override
        public StreamState createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel, parcel.readInt());
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new StreamState();
        }

        @Override
        public StreamState[] newArray(int size) {
            return new StreamState[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel));
    }
}
