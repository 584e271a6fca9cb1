package app.media;

import android.os.Parcel;

/**
 * The track selection state that ParcelFactory's type 16 rebuilds from a parcel. No first-commit file reads or writes a
 * parcelled field of it, so it carries none: its constructor takes the parcel and reads nothing from it.
 */
public final class TrackSelectionState {
    public TrackSelectionState(Parcel in) {
    }
}
