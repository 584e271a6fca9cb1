/*
 * Immutable pair of double coordinates x and y with value equality, hashing and a text form.
 * equals goes through Double.compare rather than ==, so a NaN coordinate equals another NaN while
 * 0.0 and -0.0 are treated as different. hashCode combines both coordinates as hash(x) * 31 +
 * hash(y), so swapping x and y usually changes the hash.
 */
package app.media;

public final class DoublePoint {
    private static short[] encoded = new short[]{19866, 19881, 19870, 19901, 19901, 19902, 19896, 19887, 19880, 19848, 19886, 19883, 19883, 19892, 19881, 19887, 19902, 19903, 19866, 19881, 19870, 19893, 19900, 19890, 19893, 19902, 19853, 19902, 19881, 19880, 19890, 19892, 19893, 19880, 19955, 19894, 19890, 19893, 19853, 19902, 19881, 19880, 19890, 19892, 19893, 19942, 20158, 20146, 20223, 20211, 20202, 20164, 20215, 20192, 20193, 20219, 20221, 20220, 20143};

    /**
     * Turns encoded[i..i2) into text by XOR with i3, element by element.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final double x;
    public final double y;

    public DoublePoint(double d, double d2) {
        this.x = d;
        this.y = d2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoublePoint)) {
            return false;
        }
        DoublePoint doublePoint = (DoublePoint) obj;
        // Double.compare returns 0 for NaN against NaN and nonzero for 0.0 against -0.0, unlike
        // ==.
        if (Double.compare(this.x, doublePoint.x) != 0) {
            return false;
        }
        return Double.compare(this.y, doublePoint.y) == 0;
    }

    @Override
    public int hashCode() {
        // The multiplier weights x, so (1, 2) and (2, 1) generally hash differently.
        return DoubleHashes.hash(this.x) * 31 + DoubleHashes.hash(this.y);
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 46, 19931));
        builder.append(this.x);
        builder.append(decode(46, 59, 20114));
        builder.append(this.y);
        // Unlike most sibling classes, the last field is appended directly and a generic finisher
        // closes the string.
        return CommonUtils.finishToString(builder);
    }
}
