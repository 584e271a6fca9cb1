/*
 * Combines a list of byte blocks into one 128-byte state. Each block is passed through
 * BlockCipher.encrypt with the given key and length 128. The result is added into or subtracted
 * from the state as little-endian 16-bit words, wrapping modulo 65536, and the encrypt flag picks
 * which. The state starts as a copy of the initial block, which must be 128 bytes long.
 */
package app.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.List;

public abstract class ByteBlockCombiner {
    private static short[] encodedStrings = {-3369, -3359, -3354, -3354, -3343, -3334, -3360, -3404, -3332, -3339, -3353, -3332, -3404, -3339, -3354, -3354, -3339, -3347, -3404, -3335, -3359, -3353, -3360, -3404, -3338, -3343, -3404, -3333, -3342, -3404, -3353, -3331, -3346, -3343, -3404, -3419, -3418, -3412};

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static byte[] mixBlocks(List blocks, byte[] initialBlock, byte[] key, boolean encrypt) {
        BoolHolder.check(SharedHelpers.sameLength(initialBlock.length, 128), decodeString(0, 38, -3436));
        byte[] resultBytes = new byte[128];
        // Because the bytes are copied, the caller's initialBlock is left untouched and all
        // updates land in resultBytes.
        System.arraycopy(initialBlock, 0, resultBytes, 0, 128);
        ByteBuffer resultBuffer = ByteBuffer.wrap(resultBytes);
        resultBuffer.order(ByteOrder.LITTLE_ENDIAN);
        Iterator iterator = blocks.iterator();
        while (iterator.hasNext()) {
            byte[] blockBytes = (byte[]) iterator.next();
            BoolHolder.checkNotNull(blockBytes);
            byte[] encrypted = BlockCipher.encrypt(blockBytes, key, 128);
            ByteBuffer blockBuffer = ByteBuffer.wrap(encrypted);
            blockBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // mark and reset bring the state back to position 0 after each block, so every block
            // again walks all 64 shorts. An encrypted block shorter than 128 bytes makes getShort
            // throw BufferUnderflowException.
            resultBuffer.mark();
            while (resultBuffer.hasRemaining()) {
                int resultPos = resultBuffer.position();
                // Masking to 0..65535 and casting back wraps each word. For example 0xFFFF +
                // 0x0002 = 0x10001 is stored as 0x0001, and 0x0001 - 0x0002 = -1 is stored as
                // 0xFFFF.
                int resultShort = resultBuffer.getShort() & 0xFFFF;
                int blockShort = blockBuffer.getShort() & 0xFFFF;
                int combined = encrypt ? resultShort + blockShort : resultShort - blockShort;
                short combinedShort = (short) combined;
                // getShort has already moved the position on by 2. It is saved, rewound so the
                // combined value overwrites the word just read, then restored so the loop moves on
                // to the next word.
                int endPos = resultBuffer.position();
                resultBuffer.position(resultPos);
                resultBuffer.putShort(combinedShort);
                resultBuffer.position(endPos);
            }
            resultBuffer.reset();
        }
        return resultBuffer.array();
    }
}
