/*
 * Carries a label, two float arrays, a mutable enabled flag and two helper objects (a
 * FloatSettings and a FilterMaps), and moves them through a Parcel. The constructor runs the check
 * helpers on the label, the arrays and the helpers before storing anything. The arrays are kept by
 * reference, so the caller and this object share them. writeToParcel writes label, values, ranges,
 * the flag as an int, source through writeParcelable and target inline, and whatever CREATOR
 * builds must read that same order. equals and hashCode cover all six fields.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class MeshPayload implements Parcelable {
    /**
     * Read only through decodeString. The range 0 to 123 gives the message used in equals.
     */
    private static short[] stringData = {24057, 24034, 24059, 24059, 23991, 24052, 24054, 24057, 24057, 24056, 24035, 23991,
            24053, 24050, 23991, 24052, 24054, 24036, 24035, 23991, 24035, 24056, 23991, 24057, 24056, 24057, 23994,
            24057, 24034, 24059, 24059, 23991, 24035, 24046, 24039, 24050, 23991, 24052, 24056, 24058, 23993, 24049,
            24054, 24052, 24050, 24053, 24056, 24056, 24060, 23993, 24052, 24054, 24058, 24050, 24037, 24054, 24052,
            24056, 24037, 24050, 23993, 24059, 24062, 24035, 24050, 24052, 24054, 24058, 24050, 24037, 24054, 23993,
            24058, 24050, 24051, 24062, 24054, 24039, 24062, 24039, 24050, 24059, 24062, 24057, 24050, 23993, 24062,
            24048, 24059, 24034, 23993, 24049, 24062, 24059, 24035, 24050, 24037, 23993, 24058, 24056, 24051, 24050,
            24059, 23993, 24001, 24054, 24059, 24034, 24050, 24026, 24054, 24039, 24017, 24062, 24059, 24035, 24050,
            24037, 24026, 24056, 24051, 24050, 24059};

    public final String label;
    public final float[] values;
    public final float[] ranges;
    /**
     * The only non-final field, so it can change after construction. Because it feeds equals and
     * hashCode, changing it while the object sits in a hash-based collection leaves it under the
     * wrong hash.
     */
    public boolean enabled;

    public final FloatSettings source;
    public final FilterMaps target;

    /** Decodes an XOR-masked string from the table. */
    private static String decodeString(int start, int end, int key) {
        // Each output char is the table entry at start + index XORed with key. The result length
        // is end - start.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (stringData[start + index] ^ key);
        }
        return new String(chars);
    }

    public MeshPayload(FilterMaps filterMaps, FloatSettings valueSettings, String meshName, float[] vertexBuffer, float[] normalBuffer, boolean visible) {
        // Both check calls run before any field is assigned.
        SharedChecks.checkAllNotNull(meshName, vertexBuffer, normalBuffer);
        Bytes.checkBothNotNull(valueSettings, filterMaps);
        this.label = meshName;
        this.values = vertexBuffer;
        this.ranges = normalBuffer;
        this.enabled = visible;
        this.source = valueSettings;
        this.target = filterMaps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes through ClassUtils.classOf rather than instanceof. The
        // class is not final, so an instance of a subclass is never equal to a plain MeshPayload
        // here.
        if (!SharedChecks.areEqual(getClass(), ClassUtils.classOf(obj))) {
            return false;
        }
        // Reached only after the classes match. The message passed to the check comes from table
        // range 0 to 123.
        SharedChecks.checkNotNullWithMessage(obj, decodeString(0, 123, 23959));
        MeshPayload other = (MeshPayload) obj;
        // Arrays compare by content, and the other fields go through SharedChecks.areEqual. Any
        // single mismatch returns false.
        if (!SharedChecks.areEqual(this.label, other.label) || !Arrays.equals(this.values, other.values) || !Arrays.equals(this.ranges, other.ranges) || this.enabled != other.enabled || !SharedChecks.areEqual(this.source, other.source) || !SharedChecks.areEqual(this.target, other.target)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds the label hash to the values hash, multiplies by 31, adds the ranges hash and
        // multiplies by 31 again. For example, hashes 1, 2 and 3 give ((1 + 2) * 31 + 3) * 31 =
        // 2976. That value is then folded with the flag, source and target by the helpers.
        int result = (((CollectionFactory.stringHash(this.label) + Arrays.hashCode(this.values)) * 31) + Arrays.hashCode(this.ranges)) * 31;
        int withFlag = BooleanHashHelper.combine(result, this.enabled);
        int withSource = SharedHelpers.hashStep(this.source, withFlag);
        return SharedHelpers.hashFinish(this.target, withSource);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Checks the parcel as parameter index 0 before anything is written.
        SharedChecks.checkParameterNotNull(parcel, 0);
        parcel.writeString(this.label);
        parcel.writeFloatArray(this.values);
        parcel.writeFloatArray(this.ranges);
        // The boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        // source is written through writeParcelable, which puts the class name before the data.
        // target writes its fields inline with no type marker, so the reader must already know
        // target's type.
        parcel.writeParcelable(this.source, flags);
        this.target.writeToParcel(parcel, flags);
    }

    /**
     * CREATOR comes from PayloadCreatorFactory with selector 0.
     */
    public static final Parcelable.Creator CREATOR = new PayloadCreatorFactory(0);
}
