package app.media;

import android.os.Parcelable;

/**
 * A parcelled source: its optional kind, its value and three strings, in the order TokenCreator
 * reads them.
 */
public final class ImageSource3 {
    public static final Parcelable.Creator CREATOR = new TokenCreator();

    public final Integer kind;
    public final String value;
    public final String first;
    public final String second;
    public final String third;

    public ImageSource3(Integer kind, String value, String first, String second, String third) {
        this.kind = kind;
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
