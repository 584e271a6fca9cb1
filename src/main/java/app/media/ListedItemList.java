/*
 * Wraps an array of ListedItem so it can pass through a Parcel. The constructor reads an int count
 * and then that many parcelables. writeToParcel writes the same count-then-items layout, so the
 * two must change together. equals and hashCode go by array contents. toString puts a prefix
 * decoded from the table in front of Arrays.toString of the items.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ListedItemList implements Parcelable {
    /**
     * Read only through decodeString. Entries 0 to 8 give the toString prefix.
     */
    private static short[] stringData = {21900, 21895, 21917, 21915, 21888, 21900, 21914, 21972};

    /**
     * Uses the shared factory under type 47, whose branch calls ListedItemList(Parcel).
     */
    public static final Parcelable.Creator CREATOR = ParcelFactory.forType(47);

    public final ListedItem[] items;

    /** Decodes an XOR-masked string from the table. */
    private static String decodeString(int start, int end, int key) {
        // Allocates end - start chars and XORs each table entry with key, narrowed to char. For
        // example, start 0 and end 8 yield eight chars. An index past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (stringData[start + index] ^ key);
        }
        return new String(chars);
    }

    public ListedItemList(Parcel parcel) {
        // The length prefix is read first and sizes the array. A negative count throws
        // NegativeArraySizeException here, before any item is read.
        this.items = new ListedItem[parcel.readInt()];
        for (int i = 0; i < this.items.length; ++i) {
            // Each slot holds the item read from the parcel.
            this.items[i] = parcel.readParcelable(ListedItem.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Items are written with flags 0, not the flags passed in. The order matches the
        // constructor's readParcelable loop one for one.
        int count = items.length;
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            parcel.writeParcelable(items[i], 0);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        // Arrays.equals compares element by element using each ListedItem's equals. Two empty
        // arrays count as equal.
        ListedItemList Node = (ListedItemList) other;
        return Arrays.equals(this.items, Node.items);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.items);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newStringBuilder().append(decodeString(0, 8, 21993));
        return SharedHelpers.appendAndFinish(Arrays.toString(this.items), builder);
    }
}
