/*
 * Immutable rectangle with four float edges, value equality, a hash chained over every coordinate
 * and a labelled toString. The constructor stores the edges as given with no ordering check. So
 * left may exceed right, top may exceed bottom, and NaN edges are kept.
 */
package app.media;

public final class FloatRect {
    private static short[] encoded = {23857, 23818, 23827, 23827, 23823, 23814, 23842, 23823, 23827, 23819, 23810, 23883, 23815, 23825, 23810, 23812, 23812, 23814, 23815, 23842, 23823, 23827, 23819, 23810, 23902, 17307, 17303, 17361, 17368, 17364, 17346, 17348, 17362, 17363, 17398, 17371, 17351, 17375, 17366, 17290, 22674, 22686, 22742, 22737, 22728, 22747, 22732, 22747, 22746, 22783, 22738, 22734, 22742, 22751, 22659, 29287, 29291, 29243, 29241, 29230, 29240, 29240, 29230, 29231, 29194, 29223, 29243, 29219, 29226, 29302};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    /**
     * The arguments come in left, top, right, bottom order, matching the field assignments below.
     */
    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatRect)) {
            return false;
        }
        FloatRect other = (FloatRect) obj;
        // Uses Float.compare on floats, so 0.0f and -0.0f compare unequal, and NaN coordinates
        // compare equal, matching hashCode.
        return Float.compare(this.left, other.left) == 0 && Float.compare(this.top, other.top) == 0 && Float.compare(this.right, other.right) == 0 && Float.compare(this.bottom, other.bottom) == 0;
    }

    @Override
    public int hashCode() {
        // The hash is seeded from left, then top and right are folded in with hashStepFloat.
        // Bottom is added last through Float.floatToIntBits, which maps every NaN to one bit
        // pattern, so all NaN bottoms contribute alike.
        return SharedHelpers.hashStepFloat(SharedHelpers.hashStepFloat(SharedHelpers.floatHash(this.left), this.top), this.right) + Float.floatToIntBits(this.bottom);
    }

    @Override
    public String toString() {
        // Each coordinate follows its own decoded label, in left, top, right, bottom order. The
        // floats use Java's default float text, so 1f prints as 1.0.
        return SharedHelpers.build(SharedHelpers.newBuilder().append(decode(0, 25, 23907)).append(this.left).append(decode(25, 40, 17335)).append(this.top)
                .append(decode(40, 55, 22718)).append(this.right).append(decode(55, 70, 29259)).append(this.bottom));
    }
}
