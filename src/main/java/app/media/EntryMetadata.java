package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The metadata of a MetaEntry, written inline after its timestamp. No first-commit file reads or writes a field of
 * it, so it carries none: it writes nothing and its creator reads nothing.
 */
public final class EntryMetadata implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new EntryMetadata();
        }

        @Override
        public Object[] newArray(int size) {
            return new EntryMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
