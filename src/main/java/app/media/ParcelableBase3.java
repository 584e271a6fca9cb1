package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The base of the safe-parcelable values: a Parcelable with no special contents, and the shared
 * steps of their writeToParcel and equals. Each write step writes the object's first field
 * (the id it names) and returns false, the flag that the later optional fields are written with:
 * a null field is left out.
 */
public abstract class ParcelableBase3 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    // First fields.

    /** Writes the parcelable as field 1. */
    public static boolean beginNullable(Parcel parcel, Object value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, 1, (Parcelable) value, flags, false);
        return false;
    }

    /** Writes the parcelable as field 1. */
    public static boolean writeParcelableHeader(Parcel parcel, Object value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, 1, (Parcelable) value, flags, false);
        return false;
    }

    /** Writes the parcelable as field 2. */
    public static boolean beginNullableArray(Parcel parcel, Object value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, 2, (Parcelable) value, flags, false);
        return false;
    }

    /** Writes the parcelable as field 2. */
    public static boolean writeOpening(Parcel parcel, Object value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, 2, (Parcelable) value, flags, false);
        return false;
    }

    /** Writes the uri as field 2. */
    public static boolean writeUriFlag(Parcel parcel, Object uri, int flags) {
        SafeParcelWriter.writeParcelable(parcel, 2, (Parcelable) uri, flags, false);
        return false;
    }

    /** Writes the parcelable as field 1. */
    public static boolean writeFirstParcelable(Parcel parcel, Object value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, 1, (Parcelable) value, flags, false);
        return false;
    }

    /** Writes the string as field 1. */
    public static boolean writeStringFlag(Parcel parcel, String value) {
        SafeParcelWriter.writeString(parcel, 1, value, false);
        return false;
    }

    /** Writes the string as field 2. */
    public static boolean writeStringFlagOrNull(Parcel parcel, String value) {
        SafeParcelWriter.writeString(parcel, 2, value, false);
        return false;
    }

    /** Writes the string as field 2. */
    public static boolean writeFirstString(Parcel parcel, String value) {
        SafeParcelWriter.writeString(parcel, 2, value, false);
        return false;
    }

    // Byte strings.

    /** A copy of the bytes as a byte string; null for null. */
    public static ArrayByteString toArrayByteString(byte[] bytes) {
        return bytes == null ? null : ImmutableByteString.copyFrom(bytes, bytes.length);
    }

    /** The byte string's bytes; null for null. */
    public static byte[] toByteArrayOrNull(ImmutableByteString value) {
        return value == null ? null : value.toByteArray();
    }

    // Equality of fields.

    public static boolean equalBoolean(boolean first, boolean second) {
        return first == second;
    }

    public static boolean equalInteger(int first, int second) {
        return first == second;
    }

    public static boolean isEqual(int first, int second) {
        return first == second;
    }

    /** Sets up the base's part of a new value: the base holds no state, so nothing changes. */
    public static void initialize(ParcelableBase3 value) {
    }
}
