/*
 * Bundles three ImmutableByteString keys with an int revision as a Parcelable. The constructor
 * stores its arguments without checks. equals requires all three keys and the revision to match,
 * and hashCode hashes them through a four-slot array. toString and writeToParcel both take raw
 * bytes from each key through FactoryProvider.bytesOf. toString encodes those bytes with
 * CredentialBase64, and writeToParcel writes them under tags 1 to 3, with the revision as int tag
 * 4.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TripleKeySet extends FactoryProvider {
    /**
     * Four slices (0–37, 37–47, 47–58 and 58–81) are each decoded with their own key; they label
     * the three keys and the revision.
     */
    private static short[] scrambled = {17202, 17175, 17179, 17177, 17193, 17183, 17177, 17160, 17183, 17166, 17215, 17154, 17166, 17183, 17172, 17161, 17171, 17173, 17172, 17153, 17177, 17173, 17161, 17183, 17201, 17183, 17155, 17211, 17181, 17160, 17183, 17183, 17175, 17183, 17172, 17166, 17223, 20554, 20550, 20501, 20487, 20490, 20498, 20515, 20488, 20485, 20571, 17995, 17991, 17940, 17926, 17931, 17939, 17958, 17938, 17939, 17935, 18010, 24046, 24034, 23973, 23975, 23990, 23954, 23979, 23980, 23959, 23988, 23939, 23991, 23990, 23978, 23954, 23984, 23981, 23990, 23981, 23969, 23981, 23982, 24063};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new TripleKeySetCreator(0);
    public final int revision;
    public final ImmutableByteString primaryKey;
    public final ImmutableByteString secondaryKey;
    public final ImmutableByteString backupKey;

    /**
     * Nothing is checked; the keys pass as given into equals, hashCode, toString and
     * writeToParcel.
     */
    public TripleKeySet(ImmutableByteString primaryKey, ImmutableByteString secondaryKey, ImmutableByteString backupKey, int revision) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
        this.backupKey = backupKey;
        this.revision = revision;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof TripleKeySet) {
            TripleKeySet that = (TripleKeySet)other;
            // revision is compared last with ==, after the three key comparisons.
            if(ObjectEquality.equal(this.primaryKey, that.primaryKey) && ObjectEquality.equal(this.secondaryKey, that.secondaryKey) && ObjectEquality.equal(this.backupKey, that.backupKey) && this.revision == that.revision) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Object[] values = SharedHelpers.newArrayWithFirst(this.primaryKey, 4);
        values[1] = this.secondaryKey;
        values[2] = this.backupKey;
        // The array from newArrayWithFirst was sized 4, so putIntFourth has a slot for the
        // revision after the three keys.
        ArrayFill.putIntFourth(values, this.revision);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        // Each key is turned into bytes by bytesOf before encoding, so the text shows encoded
        // bytes rather than ImmutableByteString's own toString.
        String primaryText = CredentialBase64.encode(FactoryProvider.bytesOf(this.primaryKey));
        String secondaryText = CredentialBase64.encode(FactoryProvider.bytesOf(this.secondaryKey));
        String backupText = CredentialBase64.encode(FactoryProvider.bytesOf(this.backupKey));
        return StringUtils.build(SharedHelpers.newBuilder().append(decodeChars(0, 37, 17274)).append(primaryText).append(decodeChars(37, 47, 20582)).append(secondaryText).append(decodeChars(47, 58, 18023)).append(backupText).append(decodeChars(58, 81, 24002)).append(this.revision));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // Each key goes through bytesOf again here, in the same primary, secondary, backup order
        // used for tags 1 to 3.
        ParcelWriter.writeByteArray(parcel, FactoryProvider.bytesOf(this.primaryKey), 1, false);
        ParcelWriter.writeByteArray(parcel, FactoryProvider.bytesOf(this.secondaryKey), 2, false);
        ParcelWriter.writeByteArray(parcel, FactoryProvider.bytesOf(this.backupKey), 3, false);
        // The revision is written last, as int tag 4, just before finishObject closes the object
        // with the header from beginObject.
        ParcelWriter.writeInt(parcel, 4, this.revision);
        ParcelWriter.finishObject(parcel, header);
    }
}
