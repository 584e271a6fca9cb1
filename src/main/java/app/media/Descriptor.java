package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

/**
 * One entry of a ResultContainer. Like it, presentFields records which field ids are present and
 * only those are written: 1 value, 2 request, 3 to 5 the three texts.
 */
public final class Descriptor extends ParcelableBase {
    public static final Parcelable.Creator CREATOR = new DescriptorCreator(0);

    public final Set presentFields;
    public final int value;
    public final Request request;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;

    public Descriptor(Request request, String thirdText, String fourthText, String fifthText, Set presentFields, int value) {
        this.presentFields = presentFields;
        this.value = value;
        this.request = request;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        Set set = this.presentFields;
        if (ArrayFillNeg.contains(set, 1)) {
            ParcelWriter.writeInt(parcel, 1, this.value);
        }
        if (ArrayFillNeg.contains(set, 2)) {
            ParcelWriter.writeParcelable(parcel, this.request, 2, flags, true);
        }
        if (ArrayFillNeg.contains(set, 3)) {
            ParcelWriter.writeString(parcel, this.thirdText, 3, true);
        }
        if (ArrayFillNeg.contains(set, 4)) {
            ParcelWriter.writeString(parcel, this.fourthText, 4, true);
        }
        if (ArrayFillNeg.contains(set, 5)) {
            ParcelWriter.writeString(parcel, this.fifthText, 5, true);
        }
        ParcelWriter.endHeader(parcel, header);
    }
}
