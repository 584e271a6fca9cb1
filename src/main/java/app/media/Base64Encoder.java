/*
 * Encodes a byte array by passing it to the shared Base64Codec, which writes into an in-memory
 * stream sized for the result, and returns the stream's bytes. Any exception from the codec is
 * rethrown as a Base64EncodeException. Its message comes from ErrorFormatter, given text decoded
 * from shortData and the caught exception.
 */
package app.media;

import java.io.ByteArrayOutputStream;

public abstract class Base64Encoder {
    private static final short[] shortData = {
            -437, -426, -435, -437, -418, -422, -441, -447, -448, -498, -437, -448, -435,
            -447, -438, -441, -448, -439, -498, -436, -433, -419, -437, -488, -486, -498,
            -419, -422, -420, -441, -448, -439, -492, -498
    };
    public static final Base64Codec encoder = new Base64Codec();

    // XOR-decodes the slice [start, end) of shortData with the given key.
    private static final String decodeString(int start, int end, int key) {
        char[] charArray = new char[end - start];
        int i = 0;
        while (i < end - start) {
            charArray[i] = (char) (key ^ Base64Encoder.shortData[start + i]);
            ++i;
        }
        return new String(charArray);
    }

    public static byte[] encode(final byte[] array) {
        final int length = array.length;
        // Presizes the stream at four output bytes per three input bytes, rounded up: a length of
        // 4 gives (4 + 2) / 3 * 4 = 8, and a length of 0 gives 0.
        final ByteArrayOutputStream out = new ByteArrayOutputStream((length + 2) / 3 * 4);

        try {
            Base64Encoder.encoder.encode(out, array, 0, length);
        } catch (Exception ex) {
            throw new Base64EncodeException(
                    ErrorFormatter.format(
                            decodeString(0, 34, -466),
                            SharedHelpers.create(),
                            ex
                    ),
                    ex
            );
        }
        return out.toByteArray();
    }
}
