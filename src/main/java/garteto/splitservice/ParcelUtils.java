/*
 * Reads and checks Binder parcel contents: an optional Parcelable behind an int presence flag, and
 * a check that nothing is left unread after the expected arguments.
 */
package garteto.splitservice;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    /**
     * The marker a writer puts in place of an absent value; any other int means a value follows.
     */
    public static final int NULL_FLAG = 0;
    private static short[] encodedText;

    static {
        short[] values = new short[]{3335, 3382, 3365, 3380, 3378, 3387, 3447, 3379, 3382, 3363, 3382, 3447, 3385, 3384, 3363, 3447, 3377, 3362, 3387, 3387, 3374, 3447, 3380, 3384, 3385, 3364, 3362, 3386, 3378, 3379, 3451, 3447, 3362, 3385, 3365, 3378, 3382, 3379, 3447, 3364, 3390, 3373, 3378, 3437, 3447};
        encodedText = values;
        ParcelUtils.class.getClassLoader();
    }

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    public static Parcelable readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        // The flag int is consumed in both cases, so the parcel position moves past it even when
        // null is returned.
        if (parcel.readInt() == NULL_FLAG) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    public static void enforceNoRemainingData(Parcel parcel) {
        int remaining = parcel.dataAvail();
        // Unread bytes mean the caller wrote more than was read, so the parcel is rejected. The
        // remaining byte count goes into the exception message.
        if (remaining > 0) {
            throw new BadParcelableException(com.facebook.appevents.w.n(remaining, decodeText(0, 45, 3415)));
        }
    }
}
