package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads EmptyParcel back: the marker that writeEmpty wrote, then the shared instance.
 */
public final class EmptyParcelCreator implements Parcelable.Creator {
    public EmptyParcelCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        source.readInt();
        return EmptyParcel.INSTANCE;
    }

    @Override
    public Object[] newArray(int size) {
        return new EmptyParcel[size];
    }
}
