package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The entries of a {@link JsonPayload}: a list of {@link ListItem}s, written as field 1. */
public class ItemList extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new JsonCreator(3);
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemList && ObjectEquality.areEqual(this.items, ((ItemList) obj).items);
    }

    @Override
    public int hashCode() {
        return items == null ? 0 : items.hashCode();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeTypedList(parcel, this.items, 1, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
