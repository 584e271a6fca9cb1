package app.media;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A parcel whose fields do not end where its header says (Play services' safe-parcel parse error).
 */
public final class ParcelParseException extends SafeParcelReader.ParseException {
    public ParcelParseException(Parcel parcel, String message) {
        super(message, parcel);
    }
}
