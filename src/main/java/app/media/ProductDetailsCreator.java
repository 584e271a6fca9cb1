/*
 * Reads a ParcelableBase2 from a long fixed-order layout: nested parcelables, strings, fifteen
 * booleans, a plain int, a CharSequence and several names mapped to constants. Each optional value
 * is guarded by an int presence flag before its payload. Nothing is built until every field is
 * read, and the constructor then receives the values grouped by type rather than in wire order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ProductDetailsCreator implements Parcelable.Creator {
    public ProductDetailsCreator() {}

    public ProductDetailsCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        SharedChecks.checkNotNull(parcel, 0);
        // Each ArrayFill.readParcelable call here passes ParcelableBase2.class. The result is cast
        // to the expected type, so a non-null nested object of the wrong class throws
        // ClassCastException.
        ParcelableRefA parcelableRefA = (ParcelableRefA) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        String readString = parcel.readString();
        ParcelableRefB parcelableRefB = (ParcelableRefB) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        boolean flag = ToStringFinisher.readBoolean(parcel);
        boolean flag2 = ToStringFinisher.readBoolean(parcel);
        boolean flag3 = ToStringFinisher.readBoolean(parcel);
        boolean flag4 = ToStringFinisher.readBoolean(parcel);
        boolean flag5 = ToStringFinisher.readBoolean(parcel);
        Integer parseStatus = StatusCodes2.parseStatus(parcel.readString());
        ParcelableRefC parcelableRefC = (ParcelableRefC) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        ParcelableRefD parcelableRefD = (ParcelableRefD) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        String readString2 = parcel.readString();
        String readString3 = parcel.readString();
        String readString4 = parcel.readString();
        boolean flag6 = ToStringFinisher.readBoolean(parcel);
        String readString5 = parcel.readString();
        String readString6 = parcel.readString();
        String readString7 = parcel.readString();
        // This int is the presence flag for DisplayMode: 0 leaves valueOf null, and any other
        // value reads a name for DisplayMode.valueOf.
        int readInt = parcel.readInt();
        // placementMode is declared here but filled only at the end, after the optional
        // ParcelableRefG and StatusInfo2 entries.
        PlacementMode placementMode = null;
        DisplayMode valueOf = readInt == 0 ? null : DisplayMode.valueOf(parcel.readString());
        ParcelableRefE parcelableRefE = (ParcelableRefE) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        boolean flag7 = ToStringFinisher.readBoolean(parcel);
        boolean flag8 = ToStringFinisher.readBoolean(parcel);
        boolean flag9 = ToStringFinisher.readBoolean(parcel);
        FormattedText formattedText = (FormattedText) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        // Unlike the DisplayMode flag above, readInt2 is a plain value passed straight to the
        // constructor.
        int readInt2 = parcel.readInt();
        ImageDetailArgs imageDetailArgs = (ImageDetailArgs) ArrayFill.readParcelable(parcel, ParcelableBase2.class);
        boolean flag10 = ToStringFinisher.readBoolean(parcel);
        boolean flag11 = ToStringFinisher.readBoolean(parcel);
        boolean flag12 = ToStringFinisher.readBoolean(parcel);
        boolean flag13 = ToStringFinisher.readBoolean(parcel);
        String readString8 = parcel.readString();
        String readString9 = parcel.readString();
        Integer num;
        // Two names are accepted, from slices [0,4) and [24,34); the slices for the later mapping
        // lie between them.
        if (readString9.equals(decodeString(0, 4, -28929))) {
            num = SharedConstants.FIRST;
        } else if (readString9.equals(decodeString(24, 34, -31193))) {
            num = SharedConstants.SECOND;
        } else {
            throw SharedHelpers.unexpectedValue(readString9);
        }
        // Uses the platform CharSequence creator, so the text must have been written in the format
        // TextUtils writes, including any spans it supports.
        CharSequence charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        boolean flag14 = ToStringFinisher.readBoolean(parcel);
        String readString10 = parcel.readString();
        Integer num2;
        // Three names are accepted, from slices [4,9), [9,13) and [13,24), of 5, 4 and 11
        // characters; anything else throws.
        if (readString10.equals(decodeString(4, 9, -31636))) {
            num2 = SharedConstants.FIRST;
        } else if (readString10.equals(decodeString(9, 13, -31901))) {
            num2 = SharedConstants.SECOND;
        } else if (readString10.equals(decodeString(13, 24, -31756))) {
            num2 = SharedConstants.THIRD;
        } else {
            throw SharedHelpers.unexpectedValue(readString10);
        }
        boolean flag15 = ToStringFinisher.readBoolean(parcel);
        // ParcelableRefG and StatusInfo2 each follow the flag-then-CREATOR pattern and are null
        // when their flag is 0.
        ParcelableRefG parcelableRefG = (ParcelableRefG) (parcel.readInt() == 0 ? null : ParcelableRefG.CREATOR.createFromParcel(parcel));
        StatusInfo2 statusInfo2 = (StatusInfo2) (parcel.readInt() == 0 ? null : StatusInfo2.CREATOR.createFromParcel(parcel));
        if (parcel.readInt() != 0) {
            placementMode = PlacementMode.valueOf(parcel.readString());
        }
        // Argument order is unrelated to read order. For example, valueOf is read late but passed
        // first, and the fifteen flags are passed last in their read order.
        return new ParcelableBase2(valueOf, statusInfo2, parcelableRefG, parcelableRefC, parcelableRefD, parcelableRefA, imageDetailArgs, formattedText, parcelableRefB, parcelableRefE, placementMode, charSequence, parseStatus, num, num2, readString, readString2, readString3, readString4, readString5, readString6, readString7, readString8, readInt2, flag, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14, flag15);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableBase2[i];
    }

    private static short[] encoded = {-29007, -29040, -29039, -29030, -31710, -31735, -31718, -31735, -31714, -31954, -31962, -31986, -31978, -31815, -31823, -31847, -31871, -31817, -31848, -31855, -31851, -31866, -31855, -31856, -31126, -31134, -31158, -31150, -31113, -31147, -31166, -31168, -31166, -31159};
}
