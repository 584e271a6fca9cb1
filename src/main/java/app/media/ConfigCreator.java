/*
 * Reads an ImageDetailArgs from a parcel in a fixed order, with each optional value announced by a
 * preceding int flag. Two string fields are compared with candidate names that decodeString builds
 * from slices of the shared encoded table, and are mapped to SharedConstants values; any other
 * value throws. All values go into locals first and are then passed to the ImageDetailArgs
 * constructor in its own argument order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ConfigCreator implements Parcelable.Creator {
    public ConfigCreator() {}

    public ConfigCreator(int i) {}

    // Decodes the XOR-masked characters encoded[i..i2) with key i3.
    private static String decodeString(int i, int i2, int i3) {
        // The output length is i2 - i; for example, decodeString(70, 73, ...) gives three
        // characters.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; ++i4)
            cArr[i4] = (char) ((int) encoded[i + i4] ^ i3);
        return new String(cArr);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The parcel carries no tags, so these reads must stay in exactly the writer's order;
        // adding or removing one read shifts every later field.
        String value = CamelCaseHelper.readString(parcel);
        String readString = parcel.readString();
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        boolean flag = ToStringFinisher.readBoolean(parcel);
        String readString2 = parcel.readString();
        // A zero flag leaves bool null. Any other flag reads one more int and converts it through
        // SharedHelpers.toBoolean.
        int readInt = parcel.readInt();
        Boolean bool = null;
        if (readInt != 0) {
            bool = Boolean.valueOf(SharedHelpers.toBoolean(parcel.readInt()));
        }
        String readString3 = parcel.readString();
        // Each Integer has its own presence flag: a flag of 0 consumes one int, and a nonzero flag
        // consumes the flag plus whatever ArrayUtil.readInteger reads.
        Integer num = parcel.readInt() == 0 ? null : ArrayUtil.readInteger(parcel);
        Integer num2 = parcel.readInt() == 0 ? null : ArrayUtil.readInteger(parcel);
        String readString4 = parcel.readString();
        Integer num3;
        // The first matching name picks the constant, and a value matching none throws. A null
        // string throws NullPointerException from equals. The four candidates come from slices
        // [0,26), [42,70), [70,73) and [73,78), so the third is 3 characters long.
        if (readString4.equals(decodeString(0, 26, -20808))) {
            num3 = SharedConstants.FIRST;
        } else if (readString4.equals(decodeString(42, 70, -24874))) {
            num3 = SharedConstants.SECOND;
        } else if (readString4.equals(decodeString(70, 73, -27359))) {
            num3 = SharedConstants.THIRD;
        } else if (readString4.equals(decodeString(73, 78, -27137))) {
            num3 = SharedConstants.FOURTH;
        } else {
            throw SharedHelpers.unexpectedValue(readString4);
        }
        String readString5 = parcel.readString();
        Integer num4;
        // This second mapping accepts only three names, drawn from slices [26,33), [33,37) and
        // [37,42), which lie between the slices used by the first mapping.
        if (readString5.equals(decodeString(26, 33, -31325))) {
            num4 = SharedConstants.FIRST;
        } else if (readString5.equals(decodeString(33, 37, -20880))) {
            num4 = SharedConstants.SECOND;
        } else if (readString5.equals(decodeString(37, 42, -21425))) {
            num4 = SharedConstants.THIRD;
        } else {
            throw SharedHelpers.unexpectedValue(readString5);
        }
        boolean flag2 = ToStringFinisher.readBoolean(parcel);
        // MetaEntry is read through its own CREATOR only when the preceding int is nonzero;
        // otherwise it is null.
        MetaEntry metaEntry = (MetaEntry) (parcel.readInt() == 0 ? null : MetaEntry.CREATOR.createFromParcel(parcel));
        // Argument order differs from read order: for example, metaEntry is read last but passed
        // first.
        return new ImageDetailArgs(metaEntry, bool, num, num2, num3, num4, value, readString, readString2, readString3, createStringArrayList, flag, flag2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ImageDetailArgs[i];
    }

    /**
     * Both mappings take their candidates from this table using hard-coded offsets, so editing it
     * means updating every range above.
     */
    private static short[] encoded = {-20739, -20740, -20751, -20756, -20761, -20742, -20743, -20741, -20749, -20740, -20758, -20745, -20760, -20761, -20760, -20758, -20739, -20737, -20739, -20746, -20761, -20751, -20747, -20743, -20737, -20739, -31254, -31250, -31262, -31260, -31254, -31251, -31258, -20931, -20939, -20931, -20955, -21504, -21477, -21497, -21494, -21475, -24941, -24942, -24929, -24958, -24951, -24940, -24937, -24939, -24931, -24942, -24956, -24935, -24954, -24951, -24929, -24936, -24929, -24958, -24929, -24937, -24934, -24951, -24954, -24956, -24935, -24933, -24954, -24958, -27273, -27373, -27273, -27216, -27221, -27209, -27206, -27219};
}
