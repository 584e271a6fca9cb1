package app.media;

import android.os.Parcel;

/**
 * Writes an enum to a parcel by its name.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeEnum(Parcel parcel, Enum value) {
        parcel.writeString(value.name());
    }
}
