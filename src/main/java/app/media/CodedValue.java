/*
 * Defines a parcelable value made of a StatusType, a label and a priority, with the status
 * resolved from a numeric code when the object is built. equals and hashCode both use all three
 * fields, while toString shows only the status code and, when present, the label. writeToParcel
 * stores the status as its code again, so a reader gets back the same number that the constructor
 * resolved. CREATOR is a CodedValueCreator, built in the static initializer after the string
 * table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class CodedValue extends AbstractParcelable {
    public final StatusType status;
    public final String label;
    public final int priority;
    private static short[] encoded;
    public static final Parcelable.Creator CREATOR;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(CodedValue.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Scans StatusType.values() from the start and keeps the first constant whose code equals the
     * argument. A code that matches no constant raises a LookupException, which is rethrown
     * wrapped in an IllegalArgumentException, so the object is never built with a null status.
     */
    public CodedValue(int code, String label, int priority) {
        StatusType[] statusTypes;
        StatusType matched = null;
        try {
            statusTypes = StatusType.values();
            int length = statusTypes.length;
            for (int i = 0; i < length; ++i) {
                StatusType statusType = statusTypes[i];
                if (code != statusType.code) continue;
                matched = statusType;
                break;
            }
            if (matched == null) {
                throw new LookupException(code);
            }
        }
        catch (LookupException lookupException) {
            throw new IllegalArgumentException(lookupException);
        }
        this.status = matched;
        this.label = label;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof CodedValue) {
            CodedValue codedValue = (CodedValue)object;
            // priority is compared through ParcelableBase3.isEqual rather than with ==; the two
            // object fields go through ObjectEquality.equal.
            if (ObjectEquality.equal(this.status, codedValue.status) && ObjectEquality.equal(this.label, codedValue.label) && ParcelableBase3.isEqual(codedValue.priority, this.priority)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The array that arrayOf returns gets label in slot 1, and priority is then added through
        // ArrayFill.addSlot; Arrays.hashCode depends on the slot order, so this order has to stay
        // fixed.
        Object[] values = SharedHelpers.arrayOf(this.status, 3);
        values[1] = this.label;
        ArrayFill.addSlot(values, this.priority);
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        String className = ColorValues.describe(this);
        // head is a placeholder entry that carries no value; the real fields are linked from
        // head.next onward, and ToStringUtils.build receives the head.
        ToStringEntry head = new ToStringEntry(0);
        if (className == null) {
            // throw null raises a NullPointerException when describe gives no class name.
            throw null;
        }
        StatusType statusType = this.status;
        String statusName = CodedValue.decode(0, 9, 19857);
        String statusCode = String.valueOf(statusType.code);
        ToStringEntry statusEntry = new ToStringEntry(0);
        head.next = statusEntry;
        statusEntry.value = statusCode;
        statusEntry.label = statusName;
        String labelValue = this.label;
        // A null label gets no entry at all, so the output then holds only the status code;
        // priority is never shown.
        if (labelValue != null) {
            String labelName = CodedValue.decode(9, 21, 24395);
            ToStringEntry labelEntry = new ToStringEntry(0);
            statusEntry.next = labelEntry;
            labelEntry.value = labelValue;
            labelEntry.label = labelName;
        }
        return ToStringUtils.build(head, className);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        // The field ids are 2, 3 and 4, written inside one header, and the status is written as
        // its numeric code.
        ParcelWriter.writeInt(parcel, 2, this.status.code);
        ParcelWriter.writeString(parcel, this.label, 3, false);
        ParcelWriter.writeInt(parcel, 4, this.priority);
        ParcelWriter.endHeader(parcel, header);
    }

    static {
        CodedValue.encoded = new short[]{19956, 19939, 19939, 19966, 19939, 19922, 19966, 19957, 19956, 24366, 24377, 24377, 24356, 24377, 24326, 24366, 24376, 24376, 24362, 24364, 24366};
        CREATOR = new CodedValueCreator(0);
    }
}
