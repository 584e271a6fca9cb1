/*
 * A stateless parcelable marker. Every instance equals every other, so hashCode returns one fixed
 * constant, and writeToParcel writes nothing of its own beyond what the shared empty-writer does.
 * A shared INSTANCE and a CREATOR are provided for reuse and for unparcelling.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcel extends BaseParcelable {
    private static short[] encodedChars = {30584, 30555, 30549, 30544, 30557, 30554, 30547};
    public static final EmptyParcel INSTANCE = new EmptyParcel(0);
    public static final Parcelable.Creator CREATOR = new EmptyParcelCreator(0);

    /**
     * XORs encodedChars over [index, endIndex) with key, one char per entry.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // X.BaseParcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Any EmptyParcel counts as equal, not only INSTANCE, which is why hashCode cannot depend
        // on identity.
        return this == other || (other instanceof EmptyParcel);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return -1732074568;
    }

    @Override // java.lang.Object
    public String toString() {
        // Decodes all seven entries, so the text form never varies.
        return decode(0, 7, 30516);
    }

    @Override // X.BaseParcelable
    public final void writeToParcel(Parcel dest, int flags) {
        DirUtils.writeEmpty(dest);
    }

    public EmptyParcel() {
    }

    public EmptyParcel(int unused) {
    }
}
