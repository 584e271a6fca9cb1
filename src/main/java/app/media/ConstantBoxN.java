/*
 * ConstantBox subclass that supplies one fixed string, decoded from all 38 entries of encodedChars
 * with one key and passed to the superclass constructor.
 */
package app.media;

public final class ConstantBoxN extends ConstantBox {
    private static short[] encodedChars = {5792, 5807, 5797, 5811, 5806, 5800, 5797, 5817, 5871, 5794, 5811, 5796, 5797, 5796,
            5807, 5813, 5800, 5792, 5805, 5810, 5871, 5781, 5784, 5777, 5764, 5790, 5778, 5784, 5775, 5781, 5760, 5785,
            5790, 5764, 5779, 5779, 5774, 5779};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxN() {
        // No state of its own; the decode runs again for every new instance.
        super(decodeChars(0, 38, 5825));
    }

}
