/*
 * Immutable Parcelable pair of an int count and a nullable Float weight, checked together at
 * construction. equals and hashCode both use the two fields. toString concatenates decoded labels
 * with the values. writeToParcel writes count as field 2 and writes field 3 only when a weight is
 * present, so a missing field stands for a null weight.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class IntFloatPair extends ParcelableBase {
    private static short[] encodedChars = { 5561, 5534, 5510, 5521, 5532, 5529, 5524, 5584, 5536, 5521, 5508, 5508, 5525, 5506, 5534, 5561, 5508, 5525, 5533, 5578, 5584, 5508, 5513, 5504, 5525, 5581, 4455, 4395, 4386, 4393, 4384, 4403, 4399, 4474, 23439, 23428, 23477, 23456, 23456, 23473, 23462, 23482, 23453, 23456, 23473, 23481, 23534, 23540, 23456, 23469, 23460, 23473, 23529, 19753, 19813, 19820, 19815, 19822, 19837, 19809, 19764 };
    public static final Parcelable.Creator CREATOR = new IntFloatPairCreator(0);
    public final int count;
    public final Float weight;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public IntFloatPair(Float f, int i) {
        boolean z;
        // Passes when count is 1 whatever the weight is, or when the weight is non-null and at
        // least 0. For example, (null, 1) and (-2.0f, 1) pass, and so do (0.0f, 3) and (-0.0f, 3),
        // because -0.0f >= 0.0f is true. (null, 3), (-0.5f, 2) and (NaN, 2) fail, because a NaN
        // comparison is false.
        if (i == 1 || (f != null && f.floatValue() >= 0.0f)) {
            z = true;
        } else {
            z = false;
        }
        // The failure message (a decoded prefix, the count, a decoded separator, then the weight)
        // is built on every call, even when the check passes.
        StringBuilder sb = CommonUtils.newBuilder();
        String aA02 = decodeString(0, 26, 5616);
        sb.append(aA02);
        sb.append(i);
        String aA022 = decodeString(26, 34, 4423);
        Checks.checkArgument(z, CommonUtils.appendValueAndBuild(f, aA022, sb));
        this.count = i;
        this.weight = f;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntFloatPair)) {
            return false;
        }
        IntFloatPair intFloatPair = (IntFloatPair) obj;
        // The weight is compared through ObjectEquality.areEqual instead of calling equals on
        // this.weight directly.
        if (this.count != intFloatPair.count || !ObjectEquality.areEqual(this.weight, intFloatPair.weight)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object[] values = ArrayFactory.newPairArray();
        CommonUtils.setFirstInt(values, this.count);
        // count goes in slot 0, and hashWithValueAt places the weight at index 1 before hashing.
        return CommonUtils.hashWithValueAt(this.weight, values, 1);
    }

    @Override
    public String toString() {
        StringBuilder sb = CommonUtils.newBuilder();
        String aA02 = decodeString(34, 53, 23508);
        sb.append(aA02);
        sb.append(this.count);
        String aA022 = decodeString(53, 61, 19721);
        sb.append(aA022);
        // StringBuilder.append(Object) renders a null weight as the text "null".
        sb.append(this.weight);
        return CommonUtils.build(sb);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int i2 = this.count;
        int header = ParcelWriter.beginHeader(parcel);
        // count is written as field 2; this method writes no field 1.
        ParcelWriter.writeInt(parcel, 2, i2);
        Number number = this.weight;
        // When the weight is null, field 3 is left out entirely rather than written with some
        // marker value.
        if (number != null) {
            // field header: field 3 with a four-byte payload
            parcel.writeInt(262147);
            parcel.writeFloat(number.floatValue());
        }
        ParcelWriter.finishHeader(parcel, header);
    }
}
