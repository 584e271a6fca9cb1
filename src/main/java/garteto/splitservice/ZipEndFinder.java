/*
 * Locates the ZIP end of central directory record by reading the file's tail into a little-endian
 * buffer and scanning backwards for the record signature. Returns the record as a buffer slice
 * together with its absolute file offset. Returns null when the file is shorter than 22 bytes or
 * no record matches.
 */
package garteto.splitservice;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ZipEndFinder {
    private static short[] encodedText = {8584, 8627, 8638, 8623, 8584, 8639, 8620, 8620, 8623, 8632, 8682, 8616, 8627, 8638, 8623, 8682, 8613, 8632, 8622, 8623, 8632, 8682, 8615, 8639, 8633, 8638, 8682, 8616, 8623, 8682, 8614, 8611, 8638, 8638, 8614, 8623, 8682, 8623, 8612, 8622, 8611, 8619, 8612};

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    public static Pair findEndOfCentralDirectory(RandomAccessFile randomAccessFile, int maxCommentLength) throws IOException {
        long fileLength = randomAccessFile.length();
        // 22 bytes is the size of the smallest possible end record, one with an empty comment.
        if (fileLength < 22) {
            return null;
        }
        // For a 100-byte file with maxCommentLength 65535, this gives 22 + 78 = 100, so the whole
        // file is read from offset 0. With maxCommentLength 10, only the last 32 bytes are read.
        long bufferSize = 22 + Math.min(maxCommentLength, fileLength - 22);
        ByteBuffer buffer = ByteBuffer.allocate((int) bufferSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The file offset of buffer index 0, later used to turn the match position into an
        // absolute offset.
        long limit = fileLength - buffer.capacity();
        randomAccessFile.seek(limit);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        // Always passes here, since the byte order was set just above.
        requireLittleEndian(buffer);
        int capacity = buffer.capacity();
        int recordOffset;
        search:
        {
            if (capacity >= 22) {
                int emptyCommentOffset = capacity - 22;
                int maxLength = Math.min(emptyCommentOffset, 65535);
                // Tries the no-comment position first and moves one byte earlier per step. It
                // stops at the buffer start or at 65535 bytes back, the most a 16-bit comment
                // length allows.
                for (int commentLength = 0; commentLength <= maxLength; commentLength++) {
                    recordOffset = emptyCommentOffset - commentLength;
                    // End of central directory signature whose comment length field matches the distance to the end
                    if (buffer.getInt(recordOffset) == 101010256 && ((char) buffer.getShort(recordOffset + 20)) == commentLength) {
                        break search;
                    }
                }
            }
            recordOffset = -1;
        }
        if (recordOffset == -1) {
            return null;
        }
        ((Buffer) buffer).position(recordOffset);
        // slice() starts at the record but resets the byte order to big-endian, so little-endian
        // order is set again.
        ByteBuffer slice = buffer.slice();
        slice.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(slice, Long.valueOf(limit + ((long) recordOffset)));
    }

    public static void requireLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(decodeText(0, 43, 8650));
        }
    }
}
