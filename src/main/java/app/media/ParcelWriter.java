package app.media;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Writes objects to a parcel in the safe-parcel layout: a header, then numbered fields, each a
 * field header and its value, then the header's length filled in. Field writes go to the
 * library's SafeParcelWriter.
 */
public final class ParcelWriter {
    /** The field id that marks an object header. */
    private static final int OBJECT_HEADER = 20293;

    private ParcelWriter() {
    }

    // Headers: each begin returns the position that its finish needs.

    /** Begins a field of variable length with the given id, its length left to fill in. */
    public static int beginChildHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the length of the field or object that began at the position. */
    public static void endHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginHeader(Parcel parcel) {
        return beginChildHeader(parcel, OBJECT_HEADER);
    }

    /** Begins a header tagged with the given id. */
    public static int beginHeader(Parcel parcel, int id) {
        return beginChildHeader(parcel, id);
    }

    public static int beginObject(Parcel parcel) {
        return beginChildHeader(parcel, OBJECT_HEADER);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginChildHeader(parcel, OBJECT_HEADER);
    }

    public static int writeHeader(Parcel parcel) {
        return beginChildHeader(parcel, OBJECT_HEADER);
    }

    /** Begins an object whose field 1 is the given int (its version or kind). */
    public static int beginWithInt(Parcel parcel, int value) {
        int header = beginObjectHeader(parcel);
        writeInt(parcel, 1, value);
        return header;
    }

    public static int writeHeaderValue(Parcel parcel, int value) {
        return beginWithInt(parcel, value);
    }

    public static void finishHeader(Parcel parcel, int start) {
        endHeader(parcel, start);
    }

    public static void finishObject(Parcel parcel, int start) {
        endHeader(parcel, start);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        endHeader(parcel, start);
    }

    public static void writeFooter(Parcel parcel, int start) {
        endHeader(parcel, start);
    }

    /** Starts a binder call: the interface's descriptor, then the binder that the call hands over. */
    public static void writeHeader(Object binder, Parcel parcel, String descriptor) {
        parcel.writeInterfaceToken(descriptor);
        IBinder value = binder instanceof IInterface ? ((IInterface) binder).asBinder() : (IBinder) binder;
        parcel.writeStrongBinder(value);
    }

    // Fields.

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        SafeParcelWriter.writeBoolean(parcel, id, value);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        SafeParcelWriter.writeInt(parcel, id, value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        SafeParcelWriter.writeLong(parcel, id, value);
    }

    public static void writeByte(Parcel parcel, int value, int id) {
        SafeParcelWriter.writeByte(parcel, id, (byte) value);
    }

    public static void writeBinder(IBinder binder, Parcel parcel, int id) {
        SafeParcelWriter.writeIBinder(parcel, id, binder, false);
    }

    public static void writeBundle(Bundle bundle, Parcel parcel, int id) {
        SafeParcelWriter.writeBundle(parcel, id, bundle, false);
    }

    public static void writeByteArray(Parcel parcel, byte[] value, int id, boolean writeNull) {
        SafeParcelWriter.writeByteArray(parcel, id, value, writeNull);
    }

    public static void writeIntArray(Parcel parcel, int[] value, int id) {
        SafeParcelWriter.writeIntArray(parcel, id, value, false);
    }

    public static void writeString(Parcel parcel, String value, int id, boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeStringArray(Parcel parcel, String[] value, int id) {
        SafeParcelWriter.writeStringArray(parcel, id, value, false);
    }

    public static void writeStringList(Parcel parcel, List<String> value, int id) {
        SafeParcelWriter.writeStringList(parcel, id, value, false);
    }

    /** The value must be a Parcelable (or null). */
    public static void writeParcelable(Parcel parcel, Object value, int id, int flags, boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, (Parcelable) value, flags, writeNull);
    }

    public static void writeParcelableArray(Parcel parcel, Parcelable[] value, int id, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false);
    }

    public static void writeTypedArray(Parcel parcel, Parcelable[] value, int id, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, value, flags, false);
    }

    public static void writeTypedList(Parcel parcel, List value, int id, boolean writeNull) {
        SafeParcelWriter.writeTypedList(parcel, id, value, writeNull);
    }

    public static void writeList(Parcel parcel, List value, int id) {
        writeList(parcel, value, id, false);
    }

    /** A list of parcelables is written typed, a list of strings as strings, any other as values. */
    public static void writeList(Parcel parcel, List value, int id, boolean writeNull) {
        Object first = value == null || value.isEmpty() ? null : value.get(0);
        if (first instanceof Parcelable) {
            SafeParcelWriter.writeTypedList(parcel, id, value, writeNull);
        } else if (first instanceof String) {
            SafeParcelWriter.writeStringList(parcel, id, value, writeNull);
        } else {
            SafeParcelWriter.writeList(parcel, id, value, writeNull);
        }
    }
}
