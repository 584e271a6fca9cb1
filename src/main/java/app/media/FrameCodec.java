/*
 * Encodes and decodes frames made of a 1-byte type, a 3-byte unsigned length and that many payload
 * bytes. The type must be in FrameTypes.VALID_TYPES, and the length can't exceed 16777215, the
 * largest 3-byte value. Every failure is reported as an alert exception carrying the byte 80.
 */
package app.media;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class FrameCodec
{
    private static short[] ENCODED = {-3496, -3473, -3479, -3473, -3485, -3460, -3473, -3474, -3542, -3477, -3484, -3542,
            -3485, -3484, -3460, -3477, -3482, -3485, -3474, -3542, -3486, -3477, -3484, -3474, -3463, -3486, -3477,
            -3487, -3473, -3542, -3545, -3542, -3458, -3469, -3462, -3473, -3542, -4144, -4196, -4203, -4194, -4144,
            -6508, -6477, -6485, -6468, -6479, -6476, -6471, -6403, -6475, -6468, -6477, -6471, -6482, -6475, -6468,
            -6474, -6472, -6403, -6480, -6472, -6482, -6482, -6468, -6470, -6472, -9959, -9924, -9924, -9931, -9929,
            -9935, -9924, -9872, -9935, -9950, -9929, -9947, -9923, -9931, -9922, -9948, -9872, -9859, -9872, -9928,
            -9935, -9922, -9932, -9949, -9928, -9935, -9925, -9931, -9872, -9927, -9949, -9872, -9922, -9947, -9924,
            -9924, -8148, -8183, -8183, -8192, -8190, -8188, -8183, -8123, -8188, -8169, -8190, -8176, -8184, -8192,
            -8181, -8175, -8170, -8123, -8120, -8123, -8123, -8175, -8164, -8171, -8192, -8123, -5659, -5720, -5706,
            -5726, -5659, -5716, -5706, -5659, -5717, -5712, -5719, -5719, -5659, -5718, -5705, -5659, -5721, -5716,
            -5726, -5726, -5728, -5705, -5659, -5711, -5715, -5724, -5717};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * For example, {t, 0, 0, 2, a, b, c} yields {a, b} when t is a valid type; bytes after the
     * declared payload are ignored.
     */
    public static byte[] decodeFrame(final byte[] array) {
        if (array != null) {
            try {
                final ByteBuffer wrap = ByteBuffer.wrap(array);
                final byte value = wrap.get();
                final byte[] array2 = new byte[3];
                wrap.get(array2);
                final int uInt24 = ByteCodec.toUInt24(array2);
                final byte[] destination = new byte[uInt24];
                // An input shorter than 4 + length bytes throws BufferUnderflowException here,
                // which becomes the alert in the catch below.
                wrap.get(destination);
                // The type is checked only after the payload is read, so a truncated frame reports
                // underflow even when its type is also invalid.
                if (FrameTypes.VALID_TYPES.contains(value) && uInt24 <= 16777215) {
                    return destination;
                }
                final StringBuilder sb = SharedHelpers.newStringBuilder();
                sb.append(decode(0, 37, -3574));
                sb.append(value);
                throw ArrayFiller.newTlsAlert(SharedHelpers.messageOf(decode(37, 42, -4112), sb, uInt24), (byte)80);
            }
            catch (final BufferUnderflowException ex) {
                throw ArrayFiller.newTlsAlertWithCause(decode(42, 67, -6435), ex, (byte)80);
            }
        }
        // A null array is rejected with an alert.
        throw ArrayFiller.newTlsAlert(decode(67, 103, -9904), (byte)80);
    }
    
    /**
     * Rejects an invalid type, a null source or a source longer than 16777215 bytes.
     */
    public static byte[] encodeFrame(final byte[] source, final byte b) {
        if (FrameTypes.VALID_TYPES.contains(b) && source != null && source.length <= 16777215) {
            // 4 bytes of header precede the payload, so a 2-byte source produces a 6-byte array:
            // type, three length bytes, then the payload.
            final ByteBuffer allocate = ByteBuffer.allocate(source.length + 4);
            allocate.put(b);
            allocate.put(ByteCodec.uint24ToBytes(source.length));
            allocate.put(source);
            return allocate.array();
        }
        final StringBuilder sb = SharedHelpers.newStringBuilder();
        sb.append(decode(103, 129, -8091));
        sb.append(b);
        throw AndroidUtils.newTlsAlertException(SharedHelpers.messageOf(decode(129, 156, -5691), sb, 16777215));
    }
}
