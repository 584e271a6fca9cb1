/*
 * Defines a parcelable holder for a version number and five lists, plus a static map that
 * describes the list fields. writeToParcel writes the version under id 1 and the lists under ids 2
 * to 6, in field order. The static initializer decodes five names and maps each one to
 * TypeRecord.create(name, id) with the ids 2 to 6. These ids line up with the ids that
 * writeToParcel uses for the five lists.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.util.List;

public final class ListHolder extends ParcelableBase {
    public final int version;
    public List listOne;
    public List listTwo;
    public List listThree;
    public List listFour;
    public List listFive;
    /**
     * Keyed by the decoded field names; each key is also the name stored inside its TypeRecord.
     */
    public static final ArrayMap descriptors;
    private static short[] encoded;
    public static final Parcelable.Creator CREATOR;

    // XOR-decodes a slice of the encoded table
    private static String broadcast(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(ListHolder.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Sets version to 1 and leaves all five lists null.
     */
    public ListHolder() {
        this.version = 1;
    }

    public ListHolder(List list, List list2, List list3, List list4, List list5, int version) {
        this.version = version;
        this.listOne = list;
        this.listTwo = list2;
        this.listThree = list3;
        this.listFour = list4;
        this.listFive = list5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        // version always goes out first under id 1, and each list is then written under the next
        // id, whether or not it is null.
        ParcelWriter.writeInt(parcel, 1, this.version);
        List list = this.listOne;
        ParcelWriter.writeList(parcel, list, 2);
        list = this.listTwo;
        ParcelWriter.writeList(parcel, list, 3);
        list = this.listThree;
        ParcelWriter.writeList(parcel, list, 4);
        list = this.listFour;
        ParcelWriter.writeList(parcel, list, 5);
        list = this.listFive;
        ParcelWriter.writeList(parcel, list, 6);
        ParcelWriter.endHeader(parcel, header);
    }

    static {
        ListHolder.encoded = new short[]{6954, 6973, 6975, 6961, 6955, 6956, 6973, 6954, 6973, 6972, 5322, 5325, 5372, 5331, 5329, 5324, 5316, 5329, 5318, 5328, 5328, 4838, 4832, 4854, 4854, 4848, 4838, 4838, 10693, 10690, 10698, 10703, 10694, 10695, 11574, 11552, 11568, 11553, 11580, 11556, 11574, 11575};
        CREATOR = new ListHolderCreator(0);
        // CREATOR is set before this map is filled, but building it does not read the map.
        descriptors = new ArrayMap<>(0);
        // Each decoded name is held in key and used twice, as the map key and as the name in the
        // TypeRecord; the five slices 0–9, 10–20, 21–27, 28–33 and 34–41 use separate keys.
        String key = ListHolder.broadcast(0, 10, 7000);
        descriptors.put(key, TypeRecord.create(key, 2));
        key = ListHolder.broadcast(10, 21, 5283);
        descriptors.put(key, TypeRecord.create(key, 3));
        key = ListHolder.broadcast(21, 28, 4757);
        descriptors.put(key, TypeRecord.create(key, 4));
        key = ListHolder.broadcast(28, 34, 10659);
        descriptors.put(key, TypeRecord.create(key, 5));
        key = ListHolder.broadcast(34, 42, 11603);
        descriptors.put(key, TypeRecord.create(key, 6));
    }
}
