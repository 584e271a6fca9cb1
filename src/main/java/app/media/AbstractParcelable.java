package app.media;

import android.os.Parcelable;

/**
 * The base of the safe-parcelable values whose to-string text chains their labelled values
 * (KeySet, CodedValue): a Parcelable with no special contents.
 */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Chains a labelled value after last and returns it, the new last entry. */
    public static ToStringEntry addField(ToStringEntry last, Object value, String label) {
        ToStringEntry entry = new ToStringEntry(0);
        last.next = entry;
        entry.value = value;
        entry.label = label;
        return entry;
    }
}
