/*
 * Holds a message's default instance and object array together with flags read from a decoded info
 * string. The flags are the string's first char, or, when that char is 0xD800 or above, a number
 * spread over several chars that the constructor puts back together.
 */
package app.media;

public final class RawMessageInfo implements MessageInfo2 {
    private static short[] encoded = {9055, 9055, 9054, 9054, 9055, 9055, 9055, 9054, 9055, 9054, 9055, 9028};
    public final MessageLite defaultInstance;
    public final Object[] objects;
    public final int flags;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public RawMessageInfo(MessageLite messageLite, Object[] objArr) {
        this.defaultInstance = messageLite;
        String info = decode(0, 12, 9054);
        this.objects = objArr;
        int value = ArrayUtil.firstChar(info);
        // values from 0xD800 up continue over further chars, 13 bits each
        if (value >= 55296) {
            // Keeps the low 13 bits of the first char. Each further char at or above 0xD800 goes
            // to ExceptionFactory2.mergeBits with the current shift, and the first char below
            // 0xD800 supplies the top bits, shifted by the running total. For example, chars
            // 0xE001 then 0x0002 give 1 | (2 << 13) = 16385.
            int bits = value & 8191;
            int shift = 13;
            int index = 1;
            while (true) {
                int next = index + 1;
                char charAt = info.charAt(index);
                if (charAt >= 55296) {
                    bits = ExceptionFactory2.mergeBits(charAt, shift, bits);
                    shift += 13;
                    index = next;
                } else {
                    value = bits | (charAt << shift);
                    break;
                }
            }
        }
        this.flags = value;
    }
}
