package app.media;

import android.os.Parcelable;

/** One item of an {@link ItemList5}, written to a parcel with its class name. */
public interface ListedItem extends Parcelable {
}
