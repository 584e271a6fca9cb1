package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Base of the service-client values that travel in a Parcel: each writes its own fields and has a creator.
 */
public abstract class FactoryProvider implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Whether two optional ints are equal, both null included. */
    public static boolean intEquals(Integer a, Integer b) {
        return Objects.equals(a, b);
    }

    /** The bytes of a byte string. */
    public static byte[] bytesOf(ImmutableByteString bytes) {
        return bytes.toByteArray();
    }

    /** The bytes of an optional byte string, null for none. */
    public static byte[] toBytes(ImmutableByteString bytes) {
        return bytes == null ? null : bytes.toByteArray();
    }

    public static ArrayByteString wrapBytes(byte[] bytes) {
        return ImmutableByteString.copyOf(bytes, bytes.length);
    }

    /**
     * Writes the value's first field, the string with id 2, and gives the null-writing flag for the fields after
     * it: absent fields are left out.
     */
    public static boolean writeLeadingString(Parcel parcel, String value) {
        ParcelWriter.writeString(parcel, value, 2, false);
        return false;
    }
}
