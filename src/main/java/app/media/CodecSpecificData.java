/*
 * Stores each byte array from a list on a MediaFormat as a ByteBuffer, one entry per index, under
 * a key built from a decoded prefix and that index.
 */
package app.media;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public abstract class CodecSpecificData {
    private static short[] encodedStrings = {(short) -1963, (short) -1979, (short) -1966, (short) -2021};

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            // Each char is its table entry XORed with key, cut to 16 bits; end is exclusive, so
            // (0, 4) gives four characters.
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    public static void setCsdBuffers(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            StringBuilder builder = StringBuilders.newBuilder();
            // ByteBuffer.wrap shares the array instead of copying it, so later changes to a list
            // element show up in the format's buffer; any element that is not a byte[] fails the
            // cast.
            mediaFormat.setByteBuffer(StringBuilders.buildString(decodeString(0, 4, -1994), builder, i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }
}
