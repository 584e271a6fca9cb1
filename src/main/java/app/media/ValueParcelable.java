package app.media;

import android.os.Parcelable;

/** The nested value of a DefaultTypeParcelable. */
public interface ValueParcelable extends Parcelable {
}
