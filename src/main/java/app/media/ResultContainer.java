/*
 * Defines a parcelable result whose fields are written only when their field ids are listed in
 * setFields. It holds a version code (id 1), a list of entries (id 2), a count (id 3) and a
 * ListHolder detail (id 4). The static descriptors map lists only the two object-valued fields,
 * entries and detail, each with its class, decoded name and id. A container made with the no-arg
 * constructor has an empty set, so writeToParcel writes only the header for it.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ResultContainer extends ParcelableBase {
    /**
     * Holds the ids of the fields that carry values; writeToParcel asks ArrayFillNeg.contains
     * about each id from 1 to 4.
     */
    public final Set setFields;
    public final int versionCode;
    public ArrayList entries;
    public int count;
    public ListHolder detail;
    public static final HashMap descriptors;
    private static short[] encoded;
    public static final Parcelable.Creator CREATOR;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(ResultContainer.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public ResultContainer() {
        this.setFields = new HashSet(1);
        this.versionCode = 1;
    }

    /**
     * Keeps the caller's set object itself, not a copy, so later changes to that set change which
     * fields get written.
     */
    public ResultContainer(ListHolder listHolder, ArrayList arrayList, Set set, int versionCode, int count) {
        this.setFields = set;
        this.versionCode = versionCode;
        this.entries = arrayList;
        this.count = count;
        this.detail = listHolder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        Set set = this.setFields;
        // Each field is tested on its own, so any subset of the four ids can be written; ids
        // missing from the set are left out of the parcel.
        if (ArrayFillNeg.contains(set, 1)) {
            ParcelWriter.writeInt(parcel, 1, this.versionCode);
        }
        if (ArrayFillNeg.contains(set, 2)) {
            ParcelWriter.writeTypedList(parcel, this.entries, 2, true);
        }
        if (ArrayFillNeg.contains(set, 3)) {
            int currentCount = this.count;
            ParcelWriter.writeInt(parcel, 3, currentCount);
        }
        if (ArrayFillNeg.contains(set, 4)) {
            ListHolder listHolder = this.detail;
            // flags is passed on to the nested ListHolder, which writes its own header inside this
            // one.
            ParcelWriter.writeParcelable(parcel, listHolder, 4, flags, true);
        }
        ParcelWriter.endHeader(parcel, header);
    }

    static {
        ResultContainer.encoded = new short[]{7981, 7993, 7992, 7972, 7977, 7970, 7992, 7973, 7983, 7981, 7992, 7971, 7998, 7944, 7981, 7992, 7981, 8141, 8143, 8146, 8154, 8143, 8152, 8142, 8142};
        CREATOR = new ResultContainerCreator(0);
        // versionCode and count get no entry here; only the list field (id 2) and the ListHolder
        // field (id 4) are described.
        descriptors = CollectionFactory.newHashMap();
        Class<Descriptor> descriptorClass = Descriptor.class;
        String key = ResultContainer.decode(0, 17, 8012);
        // The list field's record passes true for both flags, while the ListHolder record passes
        // false for both; the numbers 11, 11 and the id follow the class and name.
        ResultContainer.descriptors.put(key, new TypeRecord(descriptorClass, key, 11, 11, 2, true, true));
        Class<ListHolder> listHolderClass = ListHolder.class;
        key = ResultContainer.decode(17, 25, 8125);
        ResultContainer.descriptors.put(key, new TypeRecord(listHolderClass, key, 11, 11, 4, false, false));
    }
}
