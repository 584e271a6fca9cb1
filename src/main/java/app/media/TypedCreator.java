package app.media;

import android.os.Parcelable;

/**
 * The Parcelable.Creator of a media value class, as its CREATOR field is typed.
 */
public interface TypedCreator extends Parcelable.Creator {
}
