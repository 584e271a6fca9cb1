package app.media;

import android.os.Parcel;

/**
 * Two texts, a float, a flag and two ints, as ParcelFactory's type 4 sets them after this constructor. No
 * first-commit file says what the constructor itself reads, so it reads nothing.
 */
public final class ParcelDetails {
    public String firstText;
    public float floatValue;
    public boolean flag;
    public String secondText;
    public int firstInt;
    public int secondInt;

    public ParcelDetails(Parcel in) {
    }
}
