/*
 * Holds a byte array, an offset and a length, copying the array at construction. toString shows
 * only the offset and length, not the bytes.
 */
package app.media;

public class SizedBytes {

    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {20312, 20347, 20312, 20349, 20326, 20347, 20330, 20319, 20334, 20349, 20334, 20322,
            20348, 20340, 20320, 20329, 20329, 20348, 20330, 20347, 20274, 19789, 19777, 19725, 19716, 19727, 19804};
    public final int length;
    public final int offset;
    public final byte[] data;

    public SizedBytes(byte[] data, int offset, int length) {
        // Because the array is cloned, later writes to the caller's array do not affect this copy;
        // a null array stays null. Offset and length are not checked against the array size.
        this.data = data == null ? null : data.clone();
        this.offset = offset;
        this.length = length;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder();
        builder.append(SizedBytes.decode(0, 21, 20239));
        builder.append(this.offset);
        builder.append(SizedBytes.decode(21, 27, 19809));
        builder.append(this.length);
        return StringBuilders.asString(builder);
    }

}
