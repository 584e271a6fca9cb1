/*
 * Immutable pair of ints first and second with value equality, hashing and a text form. equals
 * checks first before second. hashCode is first * 31 + second, so distinct pairs can collide, for
 * example (1, 0) and (0, 31) both give 31, which equals still tells apart.
 */
package app.media;

public final class FuzzyMatchCell {
    private static short[] encoded = new short[]{22353, 22397, 22376, 22399, 22388, 22351, 22376, 22397, 22376, 22393, 22324, 22384, 22393, 22386, 22395, 22376, 22388, 22305, 28751, 28739, 28672, 28684, 28688, 28695, 28766};

    /**
     * XORs encoded[i..i2) with i3 to produce the label text for toString.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int first;
    public final int second;

    public FuzzyMatchCell(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FuzzyMatchCell)) {
            return false;
        }
        FuzzyMatchCell fuzzyMatchCell = (FuzzyMatchCell) obj;
        if (this.first != fuzzyMatchCell.first) {
            return false;
        }
        return this.second == fuzzyMatchCell.second;
    }

    @Override
    public int hashCode() {
        // The multiplication may wrap around for large values; the hash stays usable since it is
        // only an int.
        return (this.first * 31) + this.second;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 18, 22300));
        builder.append(this.first);
        builder.append(decode(18, 25, 28771));
        // The helper appends second and closes the string after the decoded fragments and first.
        return ToStringHelper.closeWithInt(builder, this.second);
    }
}
