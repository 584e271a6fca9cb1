package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An element of RecordBundle's array. No first-commit file reads or writes a parcelled field of it, so it
 * carries none: its creator takes the parcel and reads nothing from it.
 */
public final class BundleElement {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new BundleElement();
        }

        @Override
        public Object[] newArray(int size) {
            return new BundleElement[size];
        }
    };
}
