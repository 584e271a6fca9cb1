package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a MetaEntry as it writes itself: the timestamp (a presence int, then the long), then its metadata inline. */
public final class MetaEntryCreatorFactory implements Parcelable.Creator {
    public MetaEntryCreatorFactory(int unused) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        Long timestamp = parcel.readInt() != 0 ? parcel.readLong() : null;
        EntryMetadata metadata = (EntryMetadata) EntryMetadata.CREATOR.createFromParcel(parcel);
        return new MetaEntry(metadata, timestamp);
    }

    @Override
    public Object[] newArray(int size) {
        return new MetaEntry[size];
    }
}
