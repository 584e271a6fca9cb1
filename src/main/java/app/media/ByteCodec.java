/*
 * Packs and unpacks the big-endian unsigned 16-, 24- and 32-bit integers and length-prefixed
 * fields of a binary format, and builds labels, HMACs and key-expansion input on top of them. The
 * text constants used for charset names, separators, prefixes and error messages are kept as
 * XOR-masked shorts in ENCODED_STRINGS. decodeString rebuilds one from a start index, end index
 * and key each time it is needed. encodeLengthPrefixed writes its length with putUInt16, and
 * sealMessage hands that encoding to Hkdf.expand. All methods are static, and the only field is
 * the constant table.
 */
package app.media;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class ByteCodec {
    /**
     * Holds every masked text constant back to back; each caller picks its slice by index range
     * and supplies the matching key, so moving or resizing an entry means updating every index
     * pair after it.
     */
    private static short[] ENCODED_STRINGS = {-9433, -9472, -9448, -9457, -9470, -9465, -9462, -9394, -9457, -9444, -9463, -9445,
            -9469, -9461, -9472, -9446, -9408, -9394, -9428, -9449, -9446, -9461, -9394, -9457, -9444, -9444, -9457,
            -9449, -9394, -9465, -9443, -9394, -9472, -9445, -9470, -9470, -9394, -9471, -9444, -9394, -9470, -9461,
            -9472, -9463, -9446, -9466, -9394, -9393, -9389, -9394, -9380, -2143, -2170, -2146, -2167, -2172, -2175,
            -2164, -2104, -2167, -2150, -2161, -2147, -2171, -2163, -2170, -2148, -2106, -2104, -2166, -2159, -2148,
            -2163, -2104, -2167, -2150, -2150, -2167, -2159, -2104, -2175, -2149, -2104, -2170, -2147, -2172, -2172,
            -2104, -2169, -2150, -2104, -2172, -2163, -2170, -2161, -2148, -2176, -2104, -2103, -2091, -2104, -2084,
            -3140, -3159, -3157, -3103, -3143, -6598, -6627, -6651, -6638, -6625, -6630, -6633, -6573, -6638, -6655,
            -6636, -6650, -6626, -6634, -6627, -6649, -6563, -6573, -6617, -6629, -6634, -6573, -6656, -6650, -6653,
            -6653, -6625, -6630, -6634, -6633, -6573, -6630, -6627, -6649, -6573, -6651, -6638, -6625, -6650, -6634,
            -6573, -6578, -6573, -707, -647, -654, -648, -658, -707, -653, -654, -663, -707, -645, -652, -663, -707,
            -652, -653, -707, -722, -707, -641, -668, -663, -648, -658, -717, -2070, -2099, -2091, -2110, -2097, -2102,
            -2105, -2173, -2110, -2095, -2108, -2090, -2098, -2106, -2099, -2089, -2163, -2173, -2057, -2101, -2106,
            -2173, -2096, -2090, -2093, -2093, -2097, -2102, -2106, -2105, -2173, -2102, -2099, -2089, -2173, -2091,
            -2110, -2097, -2090, -2106, -2173, -2146, -2173, -7577, -7645, -7640, -7646, -7628, -7577, -7639, -7640,
            -7629, -7577, -7647, -7634, -7629, -7577, -7634, -7639, -7577, -7563, -7577, -7643, -7618, -7629, -7646,
            -7628, -7575, -4899, -1266, -1265, -1251, -1162, -1181, -8445, -8421, -8444, -8378, -8380, -8361, -3956,
            -3955, -3937, -3852, -3871, -5297, -5272, -5264, -5273, -5270, -5265, -5278, -5338, -5273, -5260, -5279,
            -5261, -5269, -5277, -5272, -5262, -5336, -5338, -5291, -5266, -5271, -5260, -5262, -5338, -5264, -5273,
            -5270, -5338, -5317, -5338, -9938, -9875, -9873, -9888, -9888, -9887, -9862, -9938, -9880, -9881, -9862,
            -9938, -9881, -9888, -9938, -9859, -9881, -9888, -9879, -9886, -9877, -9938, -9876, -9865, -9862, -9877,
            -4918, -4890, -4889, -4867, -4884, -4879, -4867, -4951, -4886, -4888, -4889, -4889, -4890, -4867, -4951,
            -4885, -4884, -4951, -4889, -4868, -4891, -4891, -4951, -4866, -4895, -4884, -4889, -4951, -4882, -4884,
            -4889, -4884, -4869, -4888, -4867, -4896, -4889, -4882, -4951, -4896, -4889, -4881, -4890, -6981, -7010,
            -7022, -7024, -8435, -302, -267, -275, -262, -265, -270, -257, -325, -272, -258, -286, -2653, -2579, -2580,
            -2569, -2653, -2587, -2580, -2570, -2579, -2585};

    // Decodes the characters in [start, end) of ENCODED_STRINGS by XOR with the key
    private static String decodeString(int start, int end, int key) {
        // The result has exactly end - start characters; each one is the low 16 bits of key XOR
        // the stored short.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
            chars[i] = (char)(key ^ ENCODED_STRINGS[start + i]);
        return new String(chars);
    }

    public static byte[] buildKeyLabel(String prefix, String suffix, int value) {
        StringBuilder builder = SharedHelpers.newStringBuilderWith(prefix);
        // A one-character separator goes between the prefix and the value, and is passed again
        // with the suffix so appendPairAndBuild can finish the label.
        String separator = decodeString(243, 244, -4866);
        String label = SharedHelpers.appendPairAndBuild(separator, suffix, builder.append(separator).append(value));
        try {
            // A charset the JVM does not support surfaces as UnsupportedEncodingException, which
            // is rethrown unchecked through the TLS alert factory.
            return label.getBytes(decodeString(244, 249, -1189));
        } catch (UnsupportedEncodingException e) {
            throw AndroidUtils.wrapTlsAlertException(e);
        }
    }

    // Layout: 2-byte length, 1-byte label length, label, 1-byte context length, context
    public static byte[] encodeLengthPrefixed(String label, byte[] context, int length) {
        // A null context is rejected with the same code 80 used by hmac, before any buffer is
        // sized.
        if (context == null)
            throw ArrayFiller.createException(decodeString(316, 359, -4983), (byte)80);
        int contextLength = context.length;
        StringBuilder builder = SharedHelpers.newStringBuilder();
        // The caller's label is joined to a fixed decoded prefix, so labelBytes is longer than the
        // raw label.
        String fullLabel = SharedHelpers.appendPairAndBuild(decodeString(249, 255, -8329), label, builder);
        byte[] labelBytes;
        try {
            labelBytes = fullLabel.getBytes(decodeString(255, 260, -3879));
        } catch (UnsupportedEncodingException e) {
            throw ArrayFiller.wrapException(e);
        }
        int labelLength = labelBytes.length;
        // The size is exact: 2 length bytes, 1 label-length byte, the label, 1 context-length byte
        // and the context. With a 10-byte label and 32-byte context that gives 2+1+10+1+32 = 46,
        // so array() returns a fully written array.
        ByteBuffer byteBuffer = ByteBuffer.allocate(labelLength + 1 + 2 + (contextLength + 1));
        // Writes the requested output length first; values outside 0..65535 are rejected here by
        // uint16ToBytes.
        putUInt16(length, byteBuffer);
        short shortLabelLength = (short)labelLength;
        // The label length must fit the single length byte; for example, a 300-byte label fails
        // this check and nothing is returned.
        if (shortLabelLength < 0 || shortLabelLength >= 256) {
            StringBuilder message = SharedHelpers.newStringBuilder().append(decodeString(260, 290, -5370)).append(shortLabelLength);
            throw AndroidUtils.newTlsAlertException(SharedHelpers.appendAndBuild(decodeString(290, 316, -9970), message));
        }
        byteBuffer.put((byte)(shortLabelLength & 0xFF));
        byteBuffer.put(labelBytes);
        // Only the low eight bits of the context length are written here.
        byteBuffer.put((byte)contextLength);
        byteBuffer.put(context);
        return byteBuffer.array();
    }

    // Compares every byte without stopping early so the time does not depend on the content
    public static boolean equalsConstantTime(byte[] first, byte[] second) {
        if (first == null || first.length != second.length)
            return false;
        int length = first.length;
        boolean equal = true;
        // The non-short-circuit &= visits every index even after a mismatch, so the loop always
        // runs length times.
        for (int i = 0; i < length; i++)
            equal &= SharedHelpers.bytesEqual(first[i], second[i]);
        return equal;
    }

    public static byte[] hmac(String algorithm, byte[] key, byte[] data) {
        // name starts as the raw algorithm so the NoSuchAlgorithmException message still has a
        // value to report.
        String name = algorithm;
        String prefix = decodeString(359, 363, -6925);
        try {
            // Every occurrence of a one-character marker is removed, then the fixed prefix is
            // added; the key spec and the Mac instance are given the same joined name.
            name = algorithm.replace(decodeString(363, 364, -8416), "");
            String macAlgorithm = ValueUtil.concat(prefix, name);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, macAlgorithm);
            Mac mac = Mac.getInstance(ValueUtil.concat(prefix, name));
            mac.init(secretKeySpec);
            // Mac.doFinal returns the tag for data in one call. Missing algorithms and rejected
            // keys are both converted to exceptions carrying code 80.
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            StringBuilder stringBuilder = StringBuilderUtil.concatToBuilder(prefix, name);
            throw ArrayFiller.createExceptionWithCause(SharedHelpers.appendAndBuild(decodeString(375, 385, -2685), stringBuilder), e, (byte)80);
        } catch (InvalidKeyException e) {
            throw ArrayFiller.createExceptionWithCause(decodeString(364, 375, -357), e, (byte)80);
        }
    }

    public static int readUInt16(ByteBuffer buffer) {
        byte[] bytes = new byte[2];
        // Advances the buffer position by two; fewer than two remaining bytes makes ByteBuffer
        // throw BufferUnderflowException.
        buffer.get(bytes);
        return toUInt16(bytes);
    }

    public static void putUInt16(int value, ByteBuffer buffer) {
        // Appends the value as two big-endian bytes at the buffer's current position.
        buffer.put(uint16ToBytes(value));
    }

    public static byte[] sealMessage(Hkdf hkdf, KeyParams keyParams, String label, byte[] context, byte[] secret) {
        // keyParams.outputLength serves as both the encoded length field and the length requested
        // from expand, so the two always match.
        return hkdf.expand(secret, encodeLengthPrefixed(label, context, keyParams.outputLength), keyParams.outputLength);
    }

    public static int toUInt16(byte[] bytes) {
        if (bytes == null || bytes.length != 2)
            throw AndroidUtils.newTlsAlertException(decodeString(0, 51, -9362));
        // Masking with 0xFF stops sign extension: {0x12, 0x34} gives 0x1234 = 4660, and {0xFF,
        // 0xFF} gives 65535 rather than -1.
        int high = (bytes[0] & 0xFF) << 8;
        return high | bytes[1] & 0xFF;
    }

    public static long toUInt32(byte[] bytes) {
        if (bytes == null || bytes.length != 4)
            throw AndroidUtils.newTlsAlertException(decodeString(51, 102, -2072));
        // Each byte is widened to long before shifting, so a top byte of 0xFF keeps the value
        // positive; {0xFF,0xFF,0xFF,0xFF} yields 4294967295.
        long first = (long)(bytes[0] & 0xFF) << 24;
        long second = (long)(bytes[1] & 0xFF) << 16;
        long third = (long)(bytes[2] & 0xFF) << 8;
        return first | second | third | (0xFF & bytes[3]);
    }

    public static int toUInt24(byte[] bytes) {
        // Unlike the 16- and 32-bit readers, this does not check the array length; bytes[1] is
        // folded in by ArrayUtil.orShiftedByte.
        int value = (bytes[0] & 0xFF) << 16;
        value = ArrayUtil.orShiftedByte(bytes, 1, value);
        return value | bytes[2] & 0xFF;
    }

    public static byte[] uint16ToBytes(int value) {
        // Accepts 0 through 65535; 4660 becomes {0x12, 0x34}, while 65536 or any negative value
        // raises a TLS alert exception.
        if (value < 0 || value >= 65536) {
            StringBuilder stringBuilder = SharedHelpers.newStringBuilder().append(decodeString(175, 218, -2141)).append(value);
            throw AndroidUtils.newTlsAlertException(SharedHelpers.appendAndBuild(decodeString(218, 243, -7609), stringBuilder));
        }
        return new byte[] { (byte)(value >>> 8 & 0xFF), (byte)(value & 0xFF) };
    }

    public static byte[] uint24ToBytes(int value) {
        // Accepts 0 through 16777215, the largest value three bytes can hold; the output is most
        // significant byte first.
        if (value < 0 || value >= 16777216) {
            StringBuilder stringBuilder = SharedHelpers.newStringBuilder().append(decodeString(107, 150, -6541)).append(value);
            throw AndroidUtils.newTlsAlertException(SharedHelpers.appendAndBuild(decodeString(150, 175, -739), stringBuilder));
        }
        return new byte[] { (byte)(value >>> 16 & 0xFF), (byte)(value >>> 8 & 0xFF), (byte)(value & 0xFF) };
    }

    public static byte[] readLengthPrefixed(ByteBuffer buffer) {
        byte[] lengthBytes = new byte[2];
        buffer.get(lengthBytes);
        // The two-byte big-endian prefix sets the array size, so a prefix of zero yields an empty
        // array; a body longer than what remains throws BufferUnderflowException.
        byte[] data = new byte[toUInt16(lengthBytes)];
        buffer.get(data);
        return data;
    }

    public static String toHex(byte[] bytes) {
        // A null array yields an empty string, and so does an empty array, since the loop then
        // writes nothing.
        if (bytes == null)
            return "";
        Formatter formatter = new Formatter();
        for (byte value : bytes) {
            Object[] args = ArrayFactory.newArgsArray();
            ExceptionFactory2.putByte(args, value, 0);
            // Each byte is boxed into a fresh argument array and formatted with the same decoded
            // pattern, in array order.
            formatter.format(decodeString(102, 107, -3175), args);
        }
        return formatter.toString();
    }
}
