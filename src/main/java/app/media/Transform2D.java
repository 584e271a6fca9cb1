/*
 * A mutable holder for nine float transform parameters, with value-based equals, hashCode and
 * toString. The no-argument constructor sets center to 0.5, scale to 1, maxScale to 2 and minDelta
 * to 0.001, with every other field at 0. toString takes its labels from the static table through
 * decode.
 */
package app.media;

public final class Transform2D {
    /**
     * toString reads the slices one after another, from 0 to 238, each with its own key.
     */
    private static short[] encoded = {29102, 29069, 29080, 29080, 29086, 29077, 29108, 29075, 29081, 29076, 29086, 29084, 29065, 29074, 29071, 29101, 29084, 29071, 29084, 29072, 29080, 29065, 29080, 29071, 29070, 29141, 29065, 29074, 29069, 29103, 29076, 29075, 29082, 29116, 29073, 29069, 29077, 29084, 29120, 16924, 16912, 16978, 16977, 16979, 16987, 16983, 16962, 16991, 16965, 16990, 16980, 16994, 16985, 16990, 16983, 17009, 16988, 16960, 16984, 16977, 16909, 29219, 29231, 29307, 29280, 29311, 29277, 29286, 29281, 29288, 29277, 29280, 29307, 29294, 29307, 29286, 29280, 29281, 29262, 29281, 29288, 29283, 29290, 29259, 29286, 29289, 29289, 29234, 19306, 19302, 19250, 19241, 19254, 19220, 19247, 19240, 19233, 19220, 19241, 19250, 19239, 19250, 19247, 19241, 19240, 19207, 19237, 19237, 19235, 19242, 19235, 19252, 19239, 19250, 19247, 19241, 19240, 19323, 21623, 21627, 21551, 21556, 21547, 21513, 21554, 21557, 21564, 21513, 21556, 21551, 21562, 21551, 21554, 21556, 21557, 21530, 21560, 21560, 21566, 21559, 21566, 21545, 21562, 21551, 21554, 21556, 21557, 21533, 21562, 21560, 21551, 21556, 21545, 21606, 18411, 18407, 18341, 18342, 18340, 18348, 18336, 18357, 18344, 18354, 18345, 18339, 18325, 18350, 18345, 18336, 18325, 18344, 18355, 18342, 18355, 18350, 18344, 18345, 18310, 18345, 18336, 18347, 18338, 18307, 18350, 18337, 18337, 18426, 28891, 28887, 28807, 28802, 28827, 28804, 28818, 28851, 28830, 28817, 28817, 28874, 23417, 23413, 23335, 23356, 23355, 23346, 23298, 23348, 23331, 23344, 23315, 23348, 23350, 23329, 23354, 23335, 23400, 17521, 17533, 17466, 17455, 17468, 17465, 17460, 17464, 17459, 17449, 17426, 17467, 17467, 17454, 17464, 17449, 17433, 17460, 17467, 17467, 17504};
    /**
     * All nine fields are public and non-final, so any write to them changes what equals and
     * hashCode return.
     */
    public float center;
    public float scale;
    public float maxScale;
    public float translateX;
    public float translateY;
    public float rotation;
    public float minDelta;
    public float skewX;
    public float skewY;

    // Decodes the XOR-masked slice [i, i2) of the table with key i3.
    private static String decode(int i, int i2, int i3) {
        // The caller must keep 0 <= i <= i2 <= encoded.length; the resulting string has i2 - i
        // chars.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public Transform2D() {
        this(0.5f, 1.0f, 2.0f, 0.0f, 0.0f, 0.0f, 0.001f, 0.0f, 0.0f);
    }

    /**
     * f to f9 are assigned in field declaration order, from center to skewY. No range is checked.
     */
    public Transform2D(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, float f9) {
        this.center = f;
        this.scale = f2;
        this.maxScale = f3;
        this.translateX = f4;
        this.translateY = f5;
        this.rotation = f6;
        this.minDelta = f7;
        this.skewX = f8;
        this.skewY = f9;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // When obj is this same instance, control goes to the final return true.
        if (this != obj) {
            if (obj instanceof Transform2D) {
                Transform2D transform2D = (Transform2D) obj;
                // Float.compare is used rather than ==. As a result, two NaN values count as
                // equal, while 0.0f and -0.0f count as different.
                if (Float.compare(this.center, transform2D.center) == 0 && Float.compare(this.scale, transform2D.scale) == 0 && Float.compare(this.maxScale, transform2D.maxScale) == 0 && Float.compare(this.translateX, transform2D.translateX) == 0 && Float.compare(this.translateY, transform2D.translateY) == 0 && Float.compare(this.rotation, transform2D.rotation) == 0 && Float.compare(this.minDelta, transform2D.minDelta) == 0 && Float.compare(this.skewX, transform2D.skewX) == 0 && Float.compare(this.skewY, transform2D.skewY) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        float f = this.center;
        // floatHash(center) seeds the value. Each hashFloat folds the next field in declaration
        // order, ending with skewY, and ExceptionFactory2.hash applies a last step to the result.
        return ExceptionFactory2.hash(StringBuilders.hashFloat(StringBuilders.hashFloat(StringBuilders.hashFloat(StringBuilders.hashFloat(StringBuilders.hashFloat(StringBuilders.hashFloat(StringBuilders.hashFloat(StringBuilders.floatHash(f), this.scale), this.maxScale), this.translateX), this.translateY), this.rotation), this.minDelta), this.skewX), this.skewY);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder newBuilder = StringBuilders.newBuilder();
        // The labels and the fields alternate, with slices running 0-39, 39-61, and so on up to
        // 217-238.
        newBuilder.append(decode(0, 39, 29181));
        newBuilder.append(this.center);
        newBuilder.append(decode(39, 61, 16944));
        newBuilder.append(this.scale);
        newBuilder.append(decode(61, 88, 29199));
        newBuilder.append(this.maxScale);
        newBuilder.append(decode(88, 118, 19270));
        newBuilder.append(this.translateX);
        newBuilder.append(decode(118, 154, 21595));
        newBuilder.append(this.translateY);
        newBuilder.append(decode(154, 188, 18375));
        newBuilder.append(this.rotation);
        newBuilder.append(decode(188, 200, 28919));
        newBuilder.append(this.minDelta);
        newBuilder.append(decode(200, 217, 23381));
        newBuilder.append(this.skewX);
        newBuilder.append(decode(217, 238, 17501));
        // DirUtils.finish appends skewY and returns the finished text.
        return DirUtils.finish(newBuilder, this.skewY);
    }
}
