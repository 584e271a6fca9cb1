package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of an {@link ItemList}: a primary and a secondary text, written as fields 1 and 2. */
public class ListItem extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new JsonCreator(2);
    public final String primary;
    public final String secondary;

    public ListItem(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ListItem)) {
            return false;
        }
        ListItem other = (ListItem) obj;
        return ObjectEquality.areEqual(this.primary, other.primary) && ObjectEquality.areEqual(this.secondary, other.secondary);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(primary, secondary);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, this.primary, 1, false);
        ParcelWriter.writeString(parcel, this.secondary, 2, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
