/*
 * Carries three byte arrays, key, iv and mac, as a Parcelable value. equals and hashCode compare
 * the arrays by content, not by identity. toString passes each array through ArrayBuilder.encode
 * into a format pattern decoded from the scrambled table. writeToParcel writes clones of the
 * arrays under tags 1 to 3.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class KeyBundle extends FactoryProvider {
    /**
     * One 98-entry slice decoded with a single key; toString uses it as the String.format pattern
     * applied to the three encoded parts.
     */
    private static short[] scrambled = {23052, 23074, 23099, 23083, 23098, 23073, 23073, 23098, 23078, 23053, 23073, 23072, 23072, 23083, 23085, 23098, 23079, 23096, 23079, 23098, 23095, 23047, 23072, 23080, 23073, 23156, 23154, 23084, 23074, 23099, 23083, 23098, 23073, 23073, 23098, 23078, 23043, 23087, 23085, 23055, 23082, 23082, 23100, 23083, 23101, 23101, 23150, 23078, 23087, 23101, 23078, 23156, 23150, 23147, 23101, 23138, 23150, 23084, 23074, 23099, 23083, 23098, 23073, 23073, 23098, 23078, 23067, 23099, 23079, 23082, 23150, 23078, 23087, 23101, 23078, 23156, 23150, 23147, 23101, 23138, 23150, 23087, 23085, 23098, 23079, 23073, 23072, 23101, 23150, 23078, 23087, 23101, 23078, 23156, 23150, 23147, 23101, 23152};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new KeyBundleCreator(0);
    public final byte[] key;
    public final byte[] iv;
    public final byte[] mac;

    /**
     * The caller's arrays are stored as given with no copy, so later changes the caller makes to
     * them show through equals, hashCode and toString.
     */
    public KeyBundle(byte[] key, byte[] iv, byte[] mac) {
        this.key = key;
        this.iv = iv;
        this.mac = mac;
    }

    @Override
    public final boolean equals(Object other) {
        // There is no identity shortcut, yet a bundle still equals itself because Arrays.equals
        // matches each array with itself, null ones included.
        if(other instanceof KeyBundle) {
            KeyBundle that = (KeyBundle)other;
            if(Arrays.equals(this.key, that.key) && Arrays.equals(this.iv, that.iv) && Arrays.equals(this.mac, that.mac)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Object[] values = ArrayFactory2.newObjectArray();
        SharedHelpers.putIntFirst(values, Arrays.hashCode(this.key));
        SharedHelpers.putIntSecond(values, Arrays.hashCode(this.iv));
        ArrayFill.putIntThird(values, Arrays.hashCode(this.mac));
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        Object[] parts = ArrayFactory2.newObjectArray();
        byte[] bytes = this.key;
        // A null array stays null in parts instead of being passed to encode; the same guard
        // repeats for iv and mac.
        parts[0] = bytes == null?null: ArrayBuilder.encode(bytes);
        bytes = this.iv;
        parts[1] = bytes == null?null: ArrayBuilder.encode(bytes);
        bytes = this.mac;
        parts[2] = bytes == null?null: ArrayBuilder.encode(bytes);
        return String.format(decodeChars(0, 98, 23118), parts);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        byte[] bytes = this.key;
        int header = ParcelWriter.beginObject(parcel);
        // Each array is cloned before writing and null stays null, so writeToParcel passes copies
        // rather than the stored arrays.
        bytes = bytes == null?null: bytes.clone();
        ParcelWriter.writeByteArray(parcel, bytes, 1, false);
        bytes = this.iv;
        bytes = bytes == null?null: bytes.clone();
        ParcelWriter.writeByteArray(parcel, bytes, 2, false);
        bytes = this.mac;
        bytes = bytes == null?null: bytes.clone();
        ParcelWriter.writeByteArray(parcel, bytes, 3, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
