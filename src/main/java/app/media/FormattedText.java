/*
 * Immutable parcelable pairing a SpannableString with a boolean flag. The constructor passes text
 * to SharedChecks.checkNotNull before storing it. equals, hashCode and writeToParcel all cover
 * both fields. The parcel carries the flag as an int followed by the text written through
 * Parcel.writeValue. toString labels come from the private decode helper.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

public final class FormattedText implements Parcelable {
    public final boolean flag;

    public final SpannableString text;

    public FormattedText(final SpannableString text, final boolean flag) {
        SharedChecks.checkNotNull(text, 2);

        this.flag = flag;
        this.text = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;

        }

        if (!(o instanceof FormattedText)) {
            return false;

        }

        final FormattedText formattedText = (FormattedText)o;

        // The flag is tested first, so the texts are compared only when the flags match.
        return flag == formattedText.flag && SharedChecks.areEqual(text, formattedText.text);
    }

    @Override
    public int hashCode() {
        // The flag's hash is passed to combineHash along with text, so both equality fields feed
        // the result.
        return SharedHelpers.combineHash(text, ArrayFactory.hashBoolean(flag));
    }

    @Override
    public String toString() {
        final StringBuilder builder = SharedHelpers.newBuilder()
            .append(decode(0, 36, 24100)).append(flag)
            .append(decode(36, 46, 17547));
        return BuilderUtils.appendAndFinish(text, builder);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        SharedChecks.checkNotNull(parcel, 0);

        parcel.writeInt(flag ? 1 : 0);
        // writeValue puts a type tag before the text, so a reader must take the flag int first and
        // then use a matching readValue.
        parcel.writeValue(text);
    }

    /**
     * The {@link Parcelable.Creator} for {@link FormattedText} objects.
     */
    public static final Parcelable.Creator CREATOR = new FormattedTextCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {24180, 24139, 24148, 24139, 24146, 24129, 24150, 24180, 24133, 24150, 24133, 24137, 24151, 24076, 24151, 24140, 24139, 24147, 24180, 24139, 24148, 24145, 24148, 24171, 24138, 24173, 24137, 24148, 24150, 24129, 24151, 24151, 24141, 24139, 24138, 24089, 17575, 17579, 17640, 17636, 17637, 17663, 17646, 17637, 17663, 17590 };

    /**
     * Slices 0 to 36 and 36 to 46 of table feed toString; start is inclusive, end exclusive.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
