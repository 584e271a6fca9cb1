package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** FileBackedBytes' creator under a second name; hands on to FileBackedBytesCreator. */
public final class FileBytesCreator implements Parcelable.Creator {
    private final FileBackedBytesCreator creator = new FileBackedBytesCreator();

    public FileBytesCreator(int unused) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return creator.createFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return creator.newArray(size);
    }
}
