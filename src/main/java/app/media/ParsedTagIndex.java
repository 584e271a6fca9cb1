/*
 * Immutable Parcelable value built by parsing a tag string and converting an int code into a
 * TypeWrapper. Parse failures are rethrown as IllegalArgumentException, so a constructed instance
 * always holds both parsed parts. equals and hashCode use both fields. writeToParcel writes the
 * tag's string form as field 2 and the type's int code as field 3.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class ParsedTagIndex extends ParcelableBase {
    private static short[] encodedChars = { 22730, 22767, 22776, 22774, 22771, 22777, 22737, 22783, 22755, 22745, 22760, 22783, 22782, 22783, 22772, 22766, 22771, 22779, 22774, 22730, 22779, 22760, 22779, 22775, 22783, 22766, 22783, 22760, 22761, 22753, 22672, 22714, 22766, 22755, 22762, 22783, 22695, 21828, 21832, 21858, 21832, 21769, 21764, 21775, 21767, 21786, 21761, 21788, 21760, 21765, 21845, 18742, 18716, 18753 };
    public static final Parcelable.Creator CREATOR = new ParsedTagIndexCreator(0);
    public final ParsedTag tag;
    public final TypeWrapper index;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ParsedTagIndex(String str, int i) {
        // A null tag string is rejected before ParsedTag.fromString runs.
        Checks.checkNotNull(str);
        try {
            this.tag = ParsedTag.fromString(str);
        } catch (TagFormatException e2) {
            // The checked TagFormatException is wrapped, with its cause kept, so callers only have
            // to deal with an unchecked IllegalArgumentException for bad input.
            throw new IllegalArgumentException(e2);
        }
        Checks.checkNotNull(i);
        try {
            this.index = TypeWrapper.fromCode(i);
        } catch (UnknownTypeException e) {
            // An unknown type code is wrapped in the same way, so both kinds of bad input surface
            // as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ParsedTagIndex)) {
            return false;
        }
        ParsedTagIndex parsedTagIndex = (ParsedTagIndex) obj;
        // Both the parsed tag and the type wrapper must be equal.
        if (!this.tag.equals(parsedTagIndex.tag) || !this.index.equals(parsedTagIndex.index)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The tag fills the first slot and hashWithValueAt puts the index at position 1 before
        // hashing.
        Object[] values = Arguments.arrayStartingWith(this.tag);
        return CommonUtils.hashWithValueAt(this.index, values, 1);
    }

    @Override
    public final String toString() {
        StringBuilder sb = CommonUtils.newBuilder();
        String aA02 = decodeString(0, 37, 22682);
        sb.append(aA02);
        sb.append(this.tag);
        String aA022 = decodeString(37, 51, 21864);
        sb.append(aA022);
        sb.append(this.index);
        String aA023 = decodeString(51, 54, 18748);
        return CommonUtils.appendAndBuild(aA023, sb);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel);
        // The tag is written as the text from its toString, not as an object, in field 2.
        ParcelWriter.writeString(parcel, this.tag.toString(), 2, false);
        // The int code comes from index.typeCode.getCode(), so the parcel carries the number
        // rather than the wrapper.
        int code = this.index.typeCode.getCode();
        if (Integer.valueOf(code) != null) {
            // field header: field 3 with a four-byte payload
            parcel.writeInt(262147);
            parcel.writeInt(code);
        }
        ParcelWriter.finishHeader(parcel, header);
    }
}
