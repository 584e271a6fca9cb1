/*
 * Saved view state that carries an int position and a nested Parcelable alongside the
 * AbsSavedState superstate. The parcel constructor reads the position and then the Parcelable
 * after the superclass has read its part, which is the order writeToParcel writes them; changing
 * either sequence alone would misread restored state. toString appends the position to a decoded
 * header.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class ParcelableState extends AbsSavedState {
    private static short[] encodedChars = {23871, 23819, 23832, 23838, 23828, 23836, 23831, 23821, 23849, 23832, 23838, 23836,
            23819, 23895, 23850, 23832, 23823, 23836, 23837, 23850, 23821, 23832, 23821, 23836, 23810, 30371, 30451,
            30444, 30448, 30442, 30455, 30442, 30444, 30445, 30398};
    /**
     * CREATOR is the public static field Android looks up to rebuild this class from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new SavedStateCreator(3);
    public ClassLoader classLoader;
    public Parcelable parcelable;
    public int position;

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        // The class loader passed to the constructor is used to read the nested Parcelable.
        this.parcelable = parcel.readParcelable(classLoader);
    }

    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        DescriptionBuilder.appendHeader(this, decodeChars(0, 25, 23929), sb);
        // The decoded text goes between the header and the position value.
        return StringUtils.finish(sb.append(decodeChars(25, 35, 30339)).append(this.position));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.position);
        // Written after the int, so it lines up with the constructor's readInt followed by
        // readParcelable.
        parcel.writeParcelable(this.parcelable, flags);
    }
}
