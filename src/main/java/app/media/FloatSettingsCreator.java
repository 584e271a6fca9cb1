/*
 * Reads a FloatSettings from a parcel in a fixed order: one flag, five outer floats, the outer and
 * inner enabled flags, five inner floats and two mode names. The mode names go through
 * parseEnumValue, which maps four accepted strings to SharedConstants values and throws on
 * anything else. Values are read into locals and then assigned to the fields of a FloatSettings(0)
 * instance.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class FloatSettingsCreator implements Parcelable.Creator {
    public FloatSettingsCreator() {}

    public FloatSettingsCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        // The output length is i2 - i; for example, decodeString(14, 29, ...) gives 15 characters.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        SharedChecks.checkNotNull(parcel, 0);

        boolean flag = ToStringFinisher.readBoolean(parcel);
        float readFloat = parcel.readFloat();
        float readFloat2 = parcel.readFloat();
        // Although named dimension, this is the third float of the outer group and is stored as
        // outerEnd.
        float dimension = parcel.readFloat();
        float readFloat3 = parcel.readFloat();
        float readFloat4 = parcel.readFloat();
        // flag2 becomes outerEnabled and flag3 becomes innerEnabled, so both enabled flags sit
        // between the outer and inner float groups on the wire.
        boolean flag2 = ToStringFinisher.readBoolean(parcel);
        boolean flag3 = ToStringFinisher.readBoolean(parcel);
        float readFloat5 = parcel.readFloat();
        float readFloat6 = parcel.readFloat();
        float readFloat7 = parcel.readFloat();
        float readFloat8 = parcel.readFloat();
        float readFloat9 = parcel.readFloat();

        // The first string becomes outerMode and the second innerMode. An unrecognised name throws
        // from parseEnumValue before the settings object is built.
        Integer parseEnumValue = FloatSettingsCreator.parseEnumValue(parcel.readString());
        Integer parseEnumValue2 = FloatSettingsCreator.parseEnumValue(parcel.readString());
        SharedChecks.checkNotNull(parseEnumValue, 14);
        SharedChecks.checkNotNull(parseEnumValue2, 15);

        // Fields are set after construction. Swapping two assignments of the same type would still
        // compile but would silently mismatch the wire order.
        FloatSettings settings = new FloatSettings(0);
        settings.enabled = flag;
        settings.outerStart = readFloat;
        settings.outerTop = readFloat2;
        settings.outerEnd = dimension;
        settings.outerBottom = readFloat3;
        settings.outerScale = readFloat4;
        settings.outerEnabled = flag2;
        settings.innerEnabled = flag3;
        settings.innerStart = readFloat5;
        settings.innerTop = readFloat6;
        settings.innerEnd = readFloat7;
        settings.innerBottom = readFloat8;
        settings.innerScale = readFloat9;
        settings.outerMode = parseEnumValue;
        settings.innerMode = parseEnumValue2;

        return settings;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FloatSettings[i];
    }

    /**
     * Maps one of four accepted names to a SharedConstants constant; any other string throws, so this
     * method never returns null.
     */
    public static Integer parseEnumValue(String str) {
        // The candidates come from slices [0,4), [4,9), [9,14) and [14,29), so the accepted names
        // have 4, 5, 5 and 15 characters. Calling equals on a null str throws
        // NullPointerException.
        if (str.equals(decodeString(0, 4, -7310))) {
            return SharedConstants.FIRST;
        } else if (str.equals(decodeString(4, 9, -6990))) {
            return SharedConstants.SECOND;
        } else if (str.equals(decodeString(9, 14, -3152))) {
            return SharedConstants.THIRD;
        } else if (str.equals(decodeString(14, 29, -9605))) {
            return SharedConstants.FOURTH;
        } else {
            throw SharedHelpers.unexpectedValue(str);
        }
    }

    /**
     * The four candidate names are stored here back to back, each sliced out and unmasked with its
     * own key in parseEnumValue.
     */
    private static short[] encoded = {-7364, -7363, -7364, -7369, -6917, -6916, -6942, -6937, -6938, -3075, -3073, -3084, -3083, -3076, -9678, -9675, -9685, -9682, -9681, -9692, -9670, -9675, -9665, -9692, -9674, -9676, -9665, -9666, -9673};
}
