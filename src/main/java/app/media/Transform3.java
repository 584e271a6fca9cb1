/*
 * Holds nine public, non-final values and defines equals, hashCode and toString over all nine:
 * four edge floats, a width, a height, and start, control and end points as kotlin Triple objects.
 * Any caller can reassign a field and the hash changes with it, so an instance must not be changed
 * while a hash-based collection holds it.
 */
package app.media;

import kotlin.Triple;

public final class Transform3 {
    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // Gives end - start characters, 32 for decode(0, 32, ...), and out-of-range bounds throw.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * toString's nine slices run back to back from 0 to 137.
     */
    private static short[] ENCODED = {19587, 19621, 19638, 19641, 19620, 19646, 19619, 19646, 19640, 19641,
            19585, 19638, 19643, 19618, 19634, 19620, 19711, 19640, 19618, 19619, 19634, 19621, 19614, 19641,
            19619, 19634, 19641, 19620, 19646, 19619, 19630, 19690, 17276, 17264, 17209, 17214, 17214, 17205,
            17186, 17177, 17214, 17188, 17205, 17214, 17187, 17209, 17188, 17193, 17261, 19639, 19643, 19700,
            19694, 19695, 19710, 19689, 19673, 19703, 19694, 19689, 19622, 17501, 17489, 17432, 17439, 17439,
            17428, 17411, 17459, 17437, 17412, 17411, 17484, 18573, 18561, 18638, 18641, 18624, 18626, 18632,
            18645, 18648, 18588, 21180, 21168, 21247, 21221, 21220, 21237, 21218, 21187, 21235, 21233, 21244,
            21237, 21165, 24303, 24291, 24234, 24237, 24237, 24230, 24241, 24208, 24224, 24226, 24239, 24230,
            24318, 17287, 17291, 17369, 17348, 17375, 17354, 17375, 17346, 17348, 17349, 17302, 16646, 16650,
            16713, 16709, 16708, 16734, 16715, 16707, 16708, 16719, 16728, 16761, 16713, 16715, 16710, 16719,
            16663};

    public float top;

    public float right;

    public float left;

    public float bottom;

    public float width;

    public float height;

    public Triple endPoint;

    public Triple controlPoint;

    public Triple startPoint;

    /**
     * Parameters come as startPoint, controlPoint, endPoint, then top, right, bottom, left, width,
     * height. The six floats share a type, so swapped arguments still compile.
     */
    public Transform3(Triple startPoint, Triple controlPoint, Triple endPoint, float top, float right, float bottom,
            float left, float width, float height) {
        // Runs before any field is set, on controlPoint and endPoint only; startPoint is not
        // passed to it.
        ArgChecks.check(controlPoint, endPoint);
        this.startPoint = startPoint;
        this.controlPoint = controlPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.height = height;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Transform3)) {
            return false;
        }
        Transform3 Transform3 = (Transform3) obj;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, and the Triple points go
        // through Equality.areEqual.
        return Float.compare(this.top, Transform3.top) == 0
                && Float.compare(this.right, Transform3.right) == 0
                && Float.compare(this.bottom, Transform3.bottom) == 0
                && Float.compare(this.left, Transform3.left) == 0
                && Equality.areEqual(this.startPoint, Transform3.startPoint)
                && Equality.areEqual(this.controlPoint, Transform3.controlPoint)
                && Equality.areEqual(this.endPoint, Transform3.endPoint)
                && Float.compare(this.width, Transform3.width) == 0
                && Float.compare(this.height, Transform3.height) == 0;
    }

    @Override
    public int hashCode() {
        // top seeds the hash through Common.hashFloat, then right, bottom, left, startPoint,
        // controlPoint, endPoint and width fold in, and height comes last through
        // FloatHash.mixLast. The result follows the current field values.
        return FloatHash.mixLast(
                Common.mixFloat(Common.hashWith(this.endPoint,
                        Common.hashWith(this.controlPoint, Common.hashWith(this.startPoint,
                                Common.mixFloat(Common.mixFloat(Common.mixFloat(Common.hashFloat(this.top),
                                        this.right), this.bottom), this.left)))),
                        this.width),
                this.height);
    }

    @Override
    public String toString() {
        StringBuilder sb = Common.newBuilder();
        // Prints top, right, bottom, left, the three points, width, then height, each after its
        // own fixed slice. The Triples print through their own toString.
        sb.append(decode(0, 32, 19671));
        sb.append(this.top);
        sb.append(decode(32, 49, 17232));
        sb.append(this.right);
        sb.append(decode(49, 61, 19611));
        sb.append(this.bottom);
        sb.append(decode(61, 73, 17521));
        sb.append(this.left);
        sb.append(decode(73, 83, 18593));
        sb.append(this.startPoint);
        sb.append(decode(83, 96, 21136));
        sb.append(this.controlPoint);
        sb.append(decode(96, 109, 24259));
        sb.append(this.endPoint);
        sb.append(decode(109, 120, 17323));
        sb.append(this.width);
        sb.append(decode(120, 137, 16682));
        // FloatText.finish appends height, and its return value is the result.
        return FloatText.finish(sb, this.height);
    }

}
