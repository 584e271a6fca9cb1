/*
 * Immutable pair of float coordinates with value-based equality, hashing and text form; the
 * no-argument constructor gives the origin.
 */
package garteto.geometry;

import com.facebook.appevents.v;

import org.jetbrains.annotations.NotNull;

public final class PointValue {
    private static short[] $ = {23323, 23332, 23352, 23330, 23359, 23330, 23332, 23333, 23311, 23338, 23359, 23338,
            23395, 23347, 23414, 22936, 22932, 22989, 22921, 24394};
    public final float x;
    public final float y;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public PointValue() {
        // this(0) picks the int overload, which then calls this(0.0f, 0.0f).
        this(0);
    }

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PointValue)) {
            return false;
        }
        PointValue PointValue = (PointValue) o;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches the
        // bit-based hashCode.
        if (Float.compare(this.x, PointValue.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, PointValue.y) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // floatToIntBits keeps hashCode consistent with equals; x is weighted by 31, so swapping
        // the coordinates, as in (1, 2) versus (2, 1), usually changes the hash.
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder($(0, 15, 23371));
        builder.append(this.x);
        builder.append($(15, 19, 22964));
        // The builder, y and a closing piece are passed to v.m, which returns the finished string.
        return v.m(builder, this.y, $(19, 20, 24419));
    }

    public PointValue(int ignored) {
        this(0.0f, 0.0f);
    }
}
