package app.media;

import android.os.Parcelable;

/**
 * The base of the media code's parcelable values.
 */
public abstract class BaseParcelable implements Parcelable {
}
