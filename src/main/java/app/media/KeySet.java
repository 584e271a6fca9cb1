/*
 * Defines a parcelable holder for five byte strings, of which the first four are required and the
 * fifth is optional. Equality compares all five keys, and hashCode mixes each key into a five-slot
 * array. toString prints each key as base16 text under a label decoded from the static table, and
 * the fifth appears only when it is present. writeToParcel writes the keys as byte arrays under
 * field ids 2 to 6, in field order, between beginHeader and endHeader.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.io.BaseEncoding;

import java.util.Arrays;

public class KeySet extends AbstractParcelable {
    public final ImmutableByteString keyOne;
    public final ImmutableByteString keyTwo;
    public final ImmutableByteString keyThree;
    public final ImmutableByteString keyFour;
    public final ImmutableByteString keyFive;
    /**
     * One table holds five labels, one for each key in toString: slices 0–8, 9–22, 23–39, 40–48
     * and 49–58, each with its own key.
     */
    private static short[] encoded;
    public static final Parcelable.Creator CREATOR;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(KeySet.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The first four arrays are converted before any check runs. The fifth stays null when absent;
     * otherwise it is built with ImmutableByteString.copyFrom over its full length.
     */
    public KeySet(byte[] keyOneBytes, byte[] keyTwoBytes, byte[] keyThreeBytes, byte[] keyFourBytes, byte[] keyFiveBytes) {
        ArrayByteString first = ParcelableBase3.toArrayByteString(keyOneBytes);
        ArrayByteString second = ParcelableBase3.toArrayByteString(keyTwoBytes);
        ArrayByteString third = ParcelableBase3.toArrayByteString(keyThreeBytes);
        ArrayByteString fourth = ParcelableBase3.toArrayByteString(keyFourBytes);
        ImmutableByteString fifth = keyFiveBytes == null ? null : ImmutableByteString.copyFrom(keyFiveBytes, keyFiveBytes.length);
        // The four checks run in field order after all the conversions, so the first check that
        // fails stops construction before any later field is assigned. keyFive skips these checks,
        // which makes it the only field that can be null.
        Preconditions6.checkNotNull(first);
        this.keyOne = first;
        Preconditions6.checkNotNull(second);
        this.keyTwo = second;
        Preconditions6.checkNotNull(third);
        this.keyThree = third;
        Preconditions6.checkNotNull(fourth);
        this.keyFour = fourth;
        this.keyFive = fifth;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof KeySet) {
            KeySet keySet = (KeySet)object;
            // The five keys are compared pairwise in field order, and the first mismatch ends the
            // && chain; two sets whose keyFive values are both null compare on the other four keys
            // alone.
            if (ObjectEquality.equal(this.keyOne, keySet.keyOne) && ObjectEquality.equal(this.keyTwo, keySet.keyTwo) && ObjectEquality.equal(this.keyThree, keySet.keyThree) && ObjectEquality.equal(this.keyFour, keySet.keyFour) && ObjectEquality.equal(this.keyFive, keySet.keyFive)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object[] values = new Object[5];
        // Each key is first passed through SharedHelpers.fillArray with a fresh one-element array,
        // and the results go into values in key order: slots 0 and 1 are given directly, the last
        // three through the ArrayFill helpers.
        CollectionFactory.putAt(values, SharedHelpers.fillArray(this.keyOne, new Object[1], 0), 0);
        CollectionFactory.putAt(values, SharedHelpers.fillArray(this.keyTwo, new Object[1], 0), 1);
        ArrayFill.addSlot(values, SharedHelpers.fillArray(this.keyThree, new Object[1], 0));
        ArrayFill.addSlotNext(values, SharedHelpers.fillArray(this.keyFour, new Object[1], 0));
        ArrayFill.addSlotLast(values, SharedHelpers.fillArray(this.keyFive, new Object[1], 0));
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        String className = ColorValues.describe(this);
        ToStringEntry head = new ToStringEntry(0);
        if (className == null) {
            throw null;
        }
        // A single base16 encoding is shared by all five fields, so every key prints in the same
        // text form.
        BaseEncoding encoding = BaseEncoding.base16();
        // The four addField calls nest, so each one appends to the entry the inner call returned;
        // last is the entry for keyFour and is where an optional keyFive entry gets linked.
        ToStringEntry last = AbstractParcelable.addField(AbstractParcelable.addField(AbstractParcelable.addField(AbstractParcelable.addField(head, ArrayBuilder.encode(encoding, this.keyOne), KeySet.decode(0, 9, 29946)), ArrayBuilder.encode(encoding, this.keyTwo), KeySet.decode(9, 23, 19934)), ArrayBuilder.encode(encoding, this.keyThree), KeySet.decode(23, 40, 18281)), ArrayBuilder.encode(encoding, this.keyFour), KeySet.decode(40, 49, 20463));
        ImmutableByteString fifth = this.keyFive;
        // When keyFive is null, no entry is linked after keyFour, so the printed text lists four
        // keys.
        if (fifth != null) {
            String encodedFifth = ArrayBuilder.encode(encoding, fifth);
            String fifthName = KeySet.decode(49, 59, 17941);
            ToStringEntry fifthEntry = new ToStringEntry(0);
            last.next = fifthEntry;
            fifthEntry.value = encodedFifth;
            fifthEntry.label = fifthName;
        }
        return ToStringUtils.build(head, className);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        // The four required keys call toByteArray directly; the constructor has already checked
        // them, so a non-null value is expected here.
        byte[] bytes = this.keyOne.toByteArray();
        ParcelWriter.writeByteArray(parcel, bytes, 2, false);
        bytes = this.keyTwo.toByteArray();
        ParcelWriter.writeByteArray(parcel, bytes, 3, false);
        bytes = this.keyThree.toByteArray();
        ParcelWriter.writeByteArray(parcel, bytes, 4, false);
        bytes = this.keyFour.toByteArray();
        ParcelWriter.writeByteArray(parcel, bytes, 5, false);
        // keyFive is the only key that may be null, so it goes through toByteArrayOrNull; it uses
        // id 6, following the ids 2–5 of the other keys.
        bytes = ParcelableBase3.toByteArrayOrNull(this.keyFive);
        ParcelWriter.writeByteArray(parcel, bytes, 6, false);
        ParcelWriter.endHeader(parcel, header);
    }

    static {
        KeySet.encoded = new short[]{29841, 29855, 29827, 29874, 29851, 29844, 29854, 29846, 29855, 19901, 19890, 19895, 19899, 19888, 19882, 19866, 19903, 19882, 19903, 19860, 19853, 19857, 19856, 18184, 18204, 18205, 18177, 18188, 18183, 18205, 18176, 18186, 18184, 18205, 18182, 18203, 18221, 18184, 18205, 18184, 20380, 20358, 20360, 20353, 20366, 20379, 20378, 20381, 20362, 18016, 18022, 18032, 18023, 18013, 18036, 18043, 18033, 18041, 18032};
        CREATOR = new KeySetCreator(0);
    }
}
