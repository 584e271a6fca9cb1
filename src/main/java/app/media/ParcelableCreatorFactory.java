package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ParcelableStateBundle back in the order its writeToParcel writes it: enums by name (the
 * source behind a presence int), booleans as ints, and frame and frame query behind a presence int.
 */
public final class ParcelableCreatorFactory implements Parcelable.Creator {
    public ParcelableCreatorFactory(int i) {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String rawId = parcel.readString();
        String title = parcel.readString();
        String subtitle = parcel.readString();
        ParcelableKind kind = ParcelableKind.valueOf(parcel.readString());
        ParcelableSource source = parcel.readInt() == 0 ? null : ParcelableSource.valueOf(parcel.readString());
        boolean enabled = parcel.readInt() != 0;
        String iconUrl = parcel.readString();
        String description = parcel.readString();
        WebAddress frame = parcel.readInt() == 0 ? null : (WebAddress) WebAddress.CREATOR.createFromParcel(parcel);
        FrameQueryState frameQuery = parcel.readInt() == 0 ? null : (FrameQueryState) FrameQueryState.CREATOR.createFromParcel(parcel);
        boolean pinned = parcel.readInt() != 0;
        String displayMode = parcel.readString();
        ParcelableCategory category = ParcelableCategory.valueOf(parcel.readString());
        return new ParcelableStateBundle(source, category, frame, kind, frameQuery, rawId, title, subtitle, iconUrl, description, displayMode, enabled, pinned);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableStateBundle[size];
    }
}
