package app.media;

import android.os.Parcelable;

/** One element of an {@link ItemElementList}, written to and read from a parcel in its list. */
public interface ItemElement extends Parcelable {
}
