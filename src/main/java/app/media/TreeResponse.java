/*
 * Non-final holder of two untyped values with a readable text form. It does not override equals or
 * hashCode, so instances compare by identity. toString reads the fields through getFirst and
 * getSecond, so a subclass overriding those getters changes what is printed.
 */
package app.media;

public class TreeResponse {
    private static short[] encoded = new short[]{23517, 23528, 23547, 23530, 23538, 23499, 23542, 23496, 23551, 23529, 23535, 23542, 23534, 23474, 23550, 23547, 23534, 23547, 23463, 23971, 23983, 24042, 24061, 24061, 24032, 24061, 24060, 23986};

    /**
     * Builds label text from encoded[i..i2) XOR-ed with i3.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final Object first;
    public final Object second;

    public TreeResponse(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public Object getFirst() {
        return this.first;
    }

    public Object getSecond() {
        return this.second;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 19, 23450));
        // Goes through the getter, not the field, so an override in a subclass applies.
        builder.append(getFirst());
        builder.append(decode(19, 28, 23951));
        return ToStringHelper.closeWithObject(getSecond(), builder);
    }
}
