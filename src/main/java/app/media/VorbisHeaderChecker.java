/*
 * Checks that a buffer starts with a header packet: one type byte equal to headerType, followed by
 * six fixed signature bytes read one at a time. Each failure returns false when quiet is set.
 * Otherwise it throws a ParseError with a decoded message: one for fewer than 7 bytes, one for a
 * wrong type byte (with headerType added), and one for a wrong signature. Every byte read advances
 * the reader's position, including on failure.
 */
package app.media;

public abstract class VorbisHeaderChecker {
    private static short[] encodedStrings = {
        (short) -1301, (short) -1296, (short) -1296, (short) -1345,
        (short) -1300, (short) -1289, (short) -1296, (short) -1299,
        (short) -1301, (short) -1345, (short) -1289, (short) -1286,
        (short) -1282, (short) -1285, (short) -1286, (short) -1299,
        (short) -1371, (short) -1345, (short) -5364, (short) -5359,
        (short) -5351, (short) -5364, (short) -5366, (short) -5347,
        (short) -5364, (short) -5363, (short) -5303, (short) -5375,
        (short) -5364, (short) -5368, (short) -5363, (short) -5364,
        (short) -5349, (short) -5303, (short) -5347, (short) -5360,
        (short) -5351, (short) -5364, (short) -5303, (short) -6921,
        (short) -6934, (short) -6942, (short) -6921, (short) -6927,
        (short) -6938, (short) -6921, (short) -6922, (short) -6990,
        (short) -6927, (short) -6918, (short) -6925, (short) -6944,
        (short) -6925, (short) -6927, (short) -6938, (short) -6921,
        (short) -6944, (short) -6943, (short) -6990, (short) -6987,
        (short) -6940, (short) -6915, (short) -6944, (short) -6928,
        (short) -6917, (short) -6943, (short) -6987
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    // When quiet is set, an invalid header returns false instead of throwing.
    public static boolean checkVorbisPacket(ByteLineReader buffer, int headerType, boolean quiet) throws ParseError {
        // 7 bytes are needed, one type byte plus the six signature bytes. With only 5 left,
        // nothing is read, and the count 5 goes into the message.
        int remainingBytes = buffer.limit - buffer.position;
        if (remainingBytes < 7) {
            if (quiet) {
                return false;
            }
            StringBuilder stringBuilder = StringBuilders.newBuilder();
            throw ParseError.forMessage(StringBuilders.buildString(decodeString(0, 18, -1377), stringBuilder, remainingBytes));
        } else if (buffer.readUnsignedByte() != headerType) {
            if (quiet) {
                return false;
            }
            StringBuilder stringBuilder = StringBuilders.newBuilder();
            ArgIntPusher.appendWithInt(decodeString(18, 39, -5271), stringBuilder, headerType);
            throw ParseError.forMessage(stringBuilder.toString());
        } else if (buffer.readUnsignedByte() == 118 && buffer.readUnsignedByte() == 111 && buffer.readUnsignedByte() == 114 && buffer.readUnsignedByte() == 98 && buffer.readUnsignedByte() == 105 && buffer.readUnsignedByte() == 115) {
            // "vorbis"
            return true;
        } else {
            // Reached at the first signature byte that does not match, because && stops reading
            // there. For example, if the third signature byte differs, four bytes have been
            // consumed in total.
            if (quiet) {
                return false;
            }
            throw ParseError.forMessage(decodeString(39, 67, -7022));
        }
    }
}
