package app.media;

import android.os.Parcelable;

/** One item of an {@link ListedItemList}, written to a parcel with its class name. */
public interface ListedItem extends Parcelable {
}
