/*
 * Immutable width-and-height pair with value equality, hashing and a text form. The constructor
 * takes width first, then height, the reverse of the field declaration order. hashCode is width *
 * 31 + height, so 1920 by 1080 gives 59520 + 1080 = 60600.
 */
package app.media;

public final class Size3 {
    private static short[] encoded = new short[]{17026, 17077, 17062, 17085, 17082, 17056, 17148, 17058, 17077, 17080, 17057, 17073, 17129, 18050, 18062, 18141, 18119, 18132, 18123, 18067};

    /**
     * Turns encoded[i..i2) into a String by XOR with i3.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int height;
    public final int width;

    public Size3(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size3)) {
            return false;
        }
        Size3 size3 = (Size3) obj;
        // Width is compared first; a mismatch returns before height is checked.
        if (this.width != size3.width) {
            return false;
        }
        return this.height == size3.height;
    }

    @Override
    public int hashCode() {
        return (this.width * 31) + this.height;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 13, 17108));
        builder.append(this.width);
        builder.append(decode(13, 20, 18094));
        // Width comes first in the text and height closes it, matching the constructor's order.
        return ToStringHelper.closeWithInt(builder, this.height);
    }
}
