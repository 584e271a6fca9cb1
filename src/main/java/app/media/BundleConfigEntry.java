/*
 * Immutable value that holds a compression mode, five strings and a width and height. It compares
 * and hashes every field, and its text form puts a decoded label in front of each field. Labels
 * come from decode, which XORs a slice of the static ENCODED table with a key given at each call.
 * Of the constructor arguments, only mode goes through a null check.
 */
package app.media;

public final class BundleConfigEntry {
    // XOR-encoded string table, read through decode()
    private static short[] ENCODED = {18823, 18859, 18873, 18849, 18937, 18830, 18827, 18873, 18873, 18863, 18878, 18914,
            18851, 18862, 18935, 29940, 29944, 29886, 29873, 29876, 29885, 29846, 29881, 29877, 29885, 29925, 22494,
            22482, 22407, 22400, 22427, 22479, 19669, 19673, 19604, 19613, 19660, 19633, 19608, 19594, 19601, 19652,
            19090, 19102, 19160, 19159, 19154, 19163, 19181, 19159, 19140, 19163, 19196, 19143, 19146, 19163, 19149,
            19075, 23207, 23211, 23294, 23269, 23272, 23268, 23270, 23291, 23289, 23278, 23288, 23288, 23278, 23279,
            23245, 23266, 23271, 23278, 23256, 23266, 23281, 23278, 23241, 23282, 23295, 23278, 23288, 23222, 16798,
            16786, 16849, 16861, 16863, 16834, 16832, 16855, 16833, 16833, 16859, 16861, 16860, 16870, 16843, 16834,
            16855, 16783, 21168, 21180, 21247, 21245, 21247, 21236, 21241, 21207, 21241, 21221, 21153};
    public final CompressionType mode;
    public final String key;
    public final String value;
    public final String extra;
    public final String unit;
    public final String group;
    public final int width;
    public final int height;

    /**
     * Builds a string of end minus start characters, each being ENCODED[start + i] XOR key, so
     * start is inclusive and end exclusive; decode(0, 15, ...) yields 15 characters, and a range
     * that runs past the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public BundleConfigEntry(CompressionType mode, String key, String value, String unit, String group, String extra, int width, int height) {
        Preconditions.checkNotNull(mode, 7);
        this.key = key;
        this.value = value;
        this.unit = unit;
        this.group = group;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.extra = extra;
    }

    /**
     * The same instance is equal at once; null or any other type fails the instanceof test;
     * otherwise the strings go through Preconditions.areEqual, width and height compare by value,
     * and mode compares by reference.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BundleConfigEntry) {
                BundleConfigEntry bundleConfigEntry = (BundleConfigEntry) obj;
                if (!Preconditions.areEqual(this.key, bundleConfigEntry.key) || !Preconditions.areEqual(this.value, bundleConfigEntry.value) || !Preconditions.areEqual(this.unit, bundleConfigEntry.unit) || !Preconditions.areEqual(this.group, bundleConfigEntry.group) || this.width != bundleConfigEntry.width || this.height != bundleConfigEntry.height || this.mode != bundleConfigEntry.mode || !Preconditions.areEqual(this.extra, bundleConfigEntry.extra)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds in the same eight fields that equals compares, in a fixed order; with a group step
     * result of 0, width 2 and height 3, withSize is ((0 + 2) * 31 + 3) * 31 = 2015.
     */
    public int hashCode() {
        int hash = StringFog.hashOf(this.key);
        int withValue = StringFog.hashNext(this.value, hash);
        int withUnit = StringFog.hashNext(this.unit, withValue);
        int withSize = ((StringFog.hashNext(this.group, withUnit) + this.width) * 31 + this.height) * 31;
        int withMode = SharedHelpers.mixHash(this.mode, withSize);
        return HashUtil.hashNext(this.extra, withMode);
    }

    /**
     * Prints each label followed by key, value, unit, group, width, height and mode, then hands
     * extra to ValueUtil.appendAndBuild, which returns the finished string.
     */
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(0, 15, 18890));
        builder.append(this.key);
        builder.append(decode(15, 26, 29912));
        builder.append(this.value);
        builder.append(decode(26, 32, 22514));
        builder.append(this.unit);
        builder.append(decode(32, 42, 19705));
        builder.append(this.group);
        builder.append(decode(42, 58, 19134));
        builder.append(this.width);
        builder.append(decode(58, 86, 23179));
        builder.append(this.height);
        builder.append(decode(86, 104, 16818));
        builder.append(this.mode);
        builder.append(decode(104, 115, 21148));
        return ValueUtil.appendAndBuild(this.extra, builder);
    }
}
