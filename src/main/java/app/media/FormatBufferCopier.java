/*
 * Copies the byte buffer stored in a MediaFormat under one key into a FrameBuffer. It returns
 * false when the format holds no such buffer and true once the bytes are copied.
 */
package app.media;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

abstract public class FormatBufferCopier {
    public static final boolean copyFormatBuffer(MediaFormat mediaFormat, FrameBuffer frameBuffer) {
        SharedChecks.checkNotNullParameter(mediaFormat, 0);
        String bufferKey = decodeString(0, 5, -1330);
        ByteBuffer sourceBuffer = mediaFormat.getByteBuffer(bufferKey);
        if (sourceBuffer == null) {
            return false;
        }
        // The frame buffer is prepared for exactly the source limit; limit() below throws
        // IllegalArgumentException if the target capacity is smaller.
        frameBuffer.prepare(sourceBuffer.limit(), 0L, 2);
        ByteBuffer targetBuffer = frameBuffer.getBuffer();
        if (targetBuffer == null) {
            throw Booleans.newNullPointerException();
        }
        targetBuffer.position(0);
        sourceBuffer.position(0);
        targetBuffer.limit(sourceBuffer.limit());
        // Both positions start at 0, so bytes 0 through limit - 1 are copied and both positions
        // end at the source limit.
        targetBuffer.put(sourceBuffer);
        return true;
    }

    // Decodes a slice of the masked table below with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-1363, -1347, -1366, -1309, -1282};
}
