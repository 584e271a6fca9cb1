/*
 * A parcelable carrier for one String that the constructor puts through the not-null check. equals
 * and hashCode use only text, and writeToParcel checks dest and writes text with
 * Parcel.writeString. CREATOR, a StringParcelCreator, is the matching reader. toString decodes a
 * 25-character prefix and hands text to the shared append-and-build helper.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcel extends BaseParcelable {
    private static short[] encodedChars = {17476, 17506, 17524, 17524, 17522, 17508, 17508, 17471, 17508, 17506, 17520, 17520, 17522, 17508, 17507, 17534, 17528, 17529, 17479, 17509, 17528, 17530, 17511, 17507, 17450};
    public static final Parcelable.Creator CREATOR = new StringParcelCreator(0);
    public final String text;

    /**
     * XORs encodedChars over [index, endIndex) with key.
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
        if (this != other) {
            return (other instanceof StringParcel) && SharedChecks.areEqual(this.text, ((StringParcel) other).text);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Matches equals on text; for example, text "ab" hashes to 97*31+98 = 3105.
        return this.text.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 25, 17431));
        return ValueUtil.appendStringAndBuild(this.text, sb);
    }

    @Override // X.BaseParcelable
    public final void writeToParcel(Parcel dest, int flags) {
        SharedChecks.checkNotNull(dest, 0);
        // Only one string is written, so the creator must read exactly one string back to stay
        // aligned in the parcel.
        dest.writeString(this.text);
    }

    public StringParcel(String text) {
        SharedChecks.checkNotNull(text, 1);
        super();
        this.text = text;
    }
}
