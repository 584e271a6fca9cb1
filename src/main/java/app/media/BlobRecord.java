/*
 * Holds a byte payload with a width and a height as a Parcelable value. equals, hashCode and
 * toString all cover the same three fields. toString builds its labels by XOR-decoding slices of
 * the scrambled table. writeToParcel writes the fields between beginObject and finishObject,
 * passing the header value from the first call to the second.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BlobRecord extends FactoryProvider {
    /**
     * Holds three label slices back to back (0–22, 22–32 and 32–48), each decoded with its own key
     * in toString; changing an entry alters only the slice it falls in.
     */
    private static short[] scrambled = {29313, 29347, 29366, 29319, 29361, 29370, 29360, 29361, 29350, 29341, 29370, 29362, 29371, 29359, 29365, 29360, 29360, 29350, 29361, 29351, 29351, 29417, 18862, 18850, 18913, 18922, 18915, 18924, 18924, 18919, 18926, 18879, 18124, 18112, 18064, 18066, 18053, 18049, 18061, 18050, 18060, 18053, 18089, 18062, 18052, 18053, 18072, 18141};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        // Each output char is one table entry XORed with key, so the result is end minus start
        // chars long; for example, slice 22 to 32 yields ten chars.
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new BlobRecordCreator(0);
    public byte[] payload;
    public int height;
    public int width;

    public BlobRecord() {}

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(other instanceof BlobRecord) {
                BlobRecord that = (BlobRecord)other;
                // Payloads compare by content, so two records holding distinct but equal arrays
                // are equal, and a null payload matches only another null one.
                if(Arrays.equals(this.payload, that.payload) && FactoryProvider.intEquals(that.width, this.width) && FactoryProvider.intEquals(that.height, this.height)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the payload's content hash with width and height in a fixed order, covering the
        // same fields that equals compares.
        Object[] values = ArrayFactory2.newObjectArray();
        SharedHelpers.putIntFirst(values, Arrays.hashCode(this.payload));
        SharedHelpers.putIntSecond(values, this.width);
        ArrayFill.putIntThird(values, this.height);
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        String payloadText = Arrays.toString(this.payload);
        int width = this.width;
        int height = this.height;
        return StringUtils.build(SharedHelpers.newBuilder().append(decodeChars(0, 22, 29396)).append(payloadText).append(decodeChars(22, 32, 18818)).append(width).append(decodeChars(32, 48, 18144)).append(height));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // Tags 1, 2 and 3 identify payload, width and height inside the object opened by
        // beginObject.
        ParcelWriter.writeByteArray(parcel, this.payload, 1, false);
        ParcelWriter.writeInt(parcel, 2, this.width);
        ParcelWriter.writeInt(parcel, 3, this.height);
        ParcelWriter.finishObject(parcel, header);
    }

    public BlobRecord(int ignored) {}
}
