package app.media;

import android.os.Parcelable;

/** A text with an int value, as ParcelFactory's type 1 reads it: the text, then the value. */
public final class StringIntRecord {
    public static final Parcelable.Creator CREATOR = ParcelFactory.forType(1);

    public String text;
    public int value;
}
