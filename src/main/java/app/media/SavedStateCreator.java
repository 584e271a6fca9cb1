package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads the media views' saved states back from a parcel, each by its kind (3: a ParcelableState). */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (this.kind == 3) {
            return new ParcelableState(source, loader);
        }
        throw new IllegalStateException("No saved state of kind " + this.kind);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (this.kind == 3) {
            return new ParcelableState[size];
        }
        throw new IllegalStateException("No saved state of kind " + this.kind);
    }
}
