/*
 * Describes one mount attribute: a value paired with a type index that is expected to be 0 to 8.
 * apply stores the value in the mount data's sparse array, in a slot chosen from the index.
 * describeIndex gives each index a fixed label, which hashCode and toString both use. Equality
 * compares the index and the value.
 */
package app.media;

import android.util.SparseArray;

public final class MountKey implements MountAttribute {
    private static short[] ENCODED = {-2488, -2472, -2470, -2473, -2466, -2492, -2494, -72, -88, -86, -89, -82, -76, -77,
            -7738, -7717, -7744, -7723, -7744, -7715, -7717, -7718, -7733, -7731, -624, -627, -618, -637, -618, -629,
            -627, -628, -611, -614, -8501, -8490, -8499, -8488, -8499, -8496, -8490, -8489, -1844, -1851, -1832, -1841,
            -1843, -1832, -1851, -1825, -1852, -1842, -1106, -1113, -1106, -1091, -1110, -1089, -1118, -1116, -1115,
            -3609, -3612, -3610, -3602, -3614, -3593, -3606, -3600, -3605, -3615, -3590, -3615, -3593, -3612, -3598,
            -3612, -3609, -3607, -3616, -1742, -1743, -1741, -1733, -1737, -1758, -1729, -1755, -1730, -1740, -1745,
            -1741, -1729, -1732, -1729, -1758, -3865, -3862, -3850, -3858, -3865, 16399, 16434, 16421, 16426, 16422,
            16418, 16424, 16408, 16447, 16434, 16423, 16430, 16386, 16447, 16430, 16422, 16483, 16429, 16418, 16430,
            16423, 16431, 16502, 20983, 20987, 20909, 20922, 20919, 20910, 20926, 20966};
    public final AttributeValue value;
    public final Integer typeIndex;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public MountKey(AttributeValue attributeValue, Integer num) {
        // Only the attribute value goes through the parameter check; the index is stored
        // unchecked.
        SharedChecks.checkParameter(attributeValue, 2);
        this.typeIndex = num;
        this.value = attributeValue;
    }

    public static String describeIndex(Integer num) {
        // num is unboxed, so a null index throws NullPointerException; any index outside 0 to 8
        // gets the default label.
        switch (num.intValue()) {
            case 0:
                return decode(96, 101, -3930);
            case 1:
                return decode(80, 96, -1680);
            case 2:
                return decode(61, 80, -3675);
            case 3:
                return decode(52, 61, -1045);
            case 4:
                return decode(42, 52, -1910);
            case 5:
                return decode(34, 42, -8551);
            case 6:
                return decode(24, 34, -574);
            case 7:
                return decode(14, 24, -7788);
            case 8:
                return decode(7, 14, -21);
            default:
                return decode(0, 7, -2533);
        }
    }

    @Override
    public void apply(MountData mountData, PathOrigin rendererContext) {
        SharedChecks.checkParameter(mountData, 1);
        SparseArray sparseArray = mountData.attributes;
        // The sparse array is created on first use and stored back on mountData, so later
        // attributes applied to the same data add to it.
        if (sparseArray == null) {
            sparseArray = ExceptionFactory2.newSparseArray();
            mountData.attributes = sparseArray;
        }
        // Slot 6 is the fallback for any index outside 0 to 8. For example, typeIndex 3 selects
        // slot 7, while typeIndex 9 keeps slot 6.
        int i = 6;
        switch (this.typeIndex.intValue()) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 8;
                break;
            case 2:
                i = 12;
                break;
            case 3:
                i = 7;
                break;
            case 4:
                i = 13;
                break;
            case 5:
                i = 9;
                break;
            case 6:
                i = 10;
                break;
            case 7:
                i = 11;
                break;
            case 8:
                i = 5;
                break;
        }
        // SparseArray.put replaces any earlier value in that slot, so two keys with the same index
        // applied to one mountData overwrite each other, and the last applied wins.
        sparseArray.put(i, this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MountKey)) {
                return false;
            }
            MountKey mountKey = (MountKey) obj;
            // Both the index and the value must match; identical references were already accepted
            // above.
            if (!SharedChecks.areEqual(this.typeIndex, mountKey.typeIndex) || !SharedChecks.areEqual(this.value, mountKey.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The index is hashed together with its label and multiplied by 31, then the value's hash
        // is folded in.
        return SharedHelpers.addHash(this.value, CamelCaseHelper.hashEnum(this.typeIndex, describeIndex(this.typeIndex)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        // The text is a fixed prefix, the index's label, a fixed separator, and then the value.
        builder.append(decode(101, 124, 16459));
        builder.append(describeIndex(this.typeIndex));
        builder.append(decode(124, 132, 20955));
        return ComposeChanges.appendAndClose(this.value, builder);
    }
}
