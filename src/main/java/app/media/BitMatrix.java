/*
 * Byte grid stored as bits[y][x], with height rows of width bytes each. toString renders every
 * cell as a two-character token, row by row, ending each row with a newline.
 */
package app.media;

import java.lang.reflect.Array;

public final class BitMatrix {

    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {29691, 29691, 19028, 19013, 21849, 21833};
    public final byte[][] bits;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // The dimension pair is {height, width}, so newInstance creates byte[height][width] and
        // the first index selects the row.
        int[] dimensions = ArrayFactory.newIntPair();
        dimensions[1] = width;
        dimensions[0] = height;
        this.bits = (byte[][]) Array.newInstance(Byte.TYPE, dimensions);
        this.width = width;
        this.height = height;

    }

    @Override
    public String toString() {
        // The capacity allows two characters per cell plus two; for example, width 3 and height 2
        // give 14, and the builder grows to fit the newlines.
        StringBuilder result = MapFactory.newSizedBuilder(this.width*2*this.height+2);
        for (int y = 0; y < this.height; ++y) {
            byte[] this_y = this.bits[y];
            for (int x = 0; x < this.width; ++x) {
                int this_y_x = this_y[x];
                // Cells holding 1 and 0 each get their own token, and any other byte value gets a
                // third.
                result.append(this_y_x == 1 ? decode(2, 4, 19060) : (this_y_x == 0 ? decode(4, 6, 21881) : decode(0, 2, 29659)));
            }
            result.append('\n');
        }
        return result.toString();
    }

}
