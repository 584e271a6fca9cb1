/*
 * Immutable Parcelable pair of a String name and a List of items. equals and hashCode compare the
 * name and the list by value. equals requires the exact same runtime class. toString presizes a
 * builder, then appends a decoded prefix, the name and the list's text. writeToParcel writes the
 * name first and passes the boolean it returns on to the list write.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class StringListPair extends ParcelableBase {
    private static short[] encodedChars = { 29871, 29837, 29852, 29837, 29838, 29829, 29824, 29829, 29848, 29845, 29861, 29826, 29834, 29827, 29847 };
    public static final Parcelable.Creator CREATOR = new StringListPairCreator(0);
    public final String name;
    public final List items;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public StringListPair(String str, List list) {
        this.name = str;
        this.items = list;
        Checks.checkNotNull(str);
        Checks.checkNotNull(list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass equality and instanceof act the same here, because the class is final.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StringListPair stringListPair = (StringListPair) obj;
        String str = this.name;
        String str2 = stringListPair.name;
        // A null name only matches a null name; otherwise String.equals decides.
        if (str != null) {
            if (!str.equals(str2)) {
                return false;
            }
        } else if (str2 != null) {
            return false;
        }
        List list = this.items;
        List list2 = stringListPair.items;
        // A null list only matches a null list; otherwise List.equals compares the elements in
        // order.
        if (list == null) {
            if (list2 != null) {
                return false;
            }
            return true;
        } else if (!list.equals(list2)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // hash = (hashOf(name) + 31) * 31 + list hash, with 0 used for a null list. For example,
        // if hashOf gives 5 and items is an empty list (hash 1), the result is 36 * 31 + 1 = 1117.
        int nameHash = (Arguments.hashOf(this.name) + 31) * 31;
        List list = this.items;
        int i = 0;
        if (list != null) {
            i = list.hashCode();
        }
        return nameHash + i;
    }

    @Override
    public final String toString() {
        String str = this.name;
        String valueOf = String.valueOf(this.items);
        // The builder is presized from the name's length plus 18 and the length of the list's
        // text, the pieces appended below.
        StringBuilder builder = ArrayUtil.newSizedBuilder(StringUtils.lengthOf(str) + 18, StringUtils.lengthOf(valueOf));
        String aA02 = decodeString(0, 15, 29932);
        builder.append(aA02);
        TextAppender.appendText(builder, str);
        return StringUtils.build(builder.append(valueOf));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel);
        // The boolean returned for the name write is passed as the last argument when the list is
        // written as field 3.
        boolean nameWritten = ParcelableBase.writeLeadingString(parcel, this.name);
        ParcelWriter.writeList(parcel, this.items, 3, nameWritten);
        ParcelWriter.finishHeader(parcel, header);
    }
}
