/*
 * Converts between raw bytes and the Base64 alphabet (A–Z, a–z, 0–9, '+', '/') with '=' padding,
 * writing every result to an OutputStream. The constructor fills two public final tables, one from
 * 6-bit value to ASCII byte and one back, and both decode and encode read only those. Decoding
 * accepts space, tab, CR and LF anywhere. It converts all full quanta before the last four
 * significant characters in a loop buffered 54 bytes at a time, then handles that final quantum
 * and its padding separately. Encoding works in 54-byte input slices of up to 72 characters, and
 * sneakyThrow passes checked stream exceptions on unchanged.
 */
package app.media;

import java.io.OutputStream;

public class Base64Codec {

    /**
     * XOR-coded message characters read back by decodeString; decode uses the ranges [0,45) and
     * [45,97) as two separate messages.
     */
    private static short[] encodedStrings = {5060, 5059, 5083, 5068, 5057, 5060, 5065, 5005, 5070, 5061, 5068, 5087, 5068, 5070, 5081, 5064, 5087, 5086, 5005, 5064, 5059, 5070, 5058, 5080, 5059, 5081, 5064, 5087, 5064, 5065, 5005, 5060, 5059, 5005, 5071, 5068, 5086, 5064, 5019, 5017, 5005, 5065, 5068, 5081, 5068, 4975, 4968, 4976, 4967, 4970, 4975, 4962, 4902, 4965, 4974, 4967, 4980, 4967, 4965, 4978, 4963, 4980, 4981, 4902, 4963, 4968, 4965, 4969, 4979, 4968, 4978, 4963, 4980, 4963, 4962, 4902, 4967, 4978, 4902, 4963, 4968, 4962, 4902, 4969, 4960, 4902, 4964, 4967, 4981, 4963, 4912, 4914, 4902, 4962, 4967, 4978, 4967};
    /**
     * Indexed by a 6-bit value 0..63; holds the ASCII code of that value's character.
     */
    public final byte[] encodeTable;
    /**
     * Indexed by an ASCII code 0..127; holds the 6-bit value or -1, so input characters must be
     * below 128 to be looked up.
     */
    public final byte[] decodeTable;

    /**
     * Builds a string of end - start chars, each the short at start + index XORed with key and
     * narrowed to char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public Base64Codec() {
        // Ordered by value, so index 0 is 'A' (65), 26 is 'a' (97), 52 is '0' (48) and 63 is '/'
        // (47).
        byte[] alphabet = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
        this.encodeTable = alphabet;
        this.decodeTable = new byte[128];
        // characters outside the alphabet map to -1
        int i = 0;
        do {
            this.decodeTable[i] = -1;
            i++;
        } while (i < 128);
        // Overwrites the 64 alphabet entries with their index, e.g. decodeTable[97] = 26 for 'a';
        // '=' (61) is not in the alphabet and stays -1.
        int value = 0;
        do {
            this.decodeTable[this.encodeTable[value]] = (byte) value;
            value++;
        } while (value < 64);
    }

    /**
     * Returns the first index in [index, end) whose char is not space, tab, CR or LF, or end if
     * all of them are.
     */
    private int skipWhitespace(String str, int index, int end) {
        while (index < end) {
            char charAt = str.charAt(index);
            if (charAt != '\n' && charAt != '\r' && charAt != '\t' && charAt != ' ') {
                break;
            }
            index++;
        }
        return index;
    }

    /** Decodes length characters of str from offset on and returns the bytes. */
    public byte[] decode(String str, int offset, int length) {
        // Decodes into memory; substring throws when offset or offset + length lies outside str.
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        decode(stream, str.substring(offset, offset + length));
        return stream.toByteArray();
    }

    /**
     * Writes the decoded bytes of str to outputStream as they are produced, so a failure part-way
     * leaves earlier bytes already written.
     */
    public void decode(OutputStream outputStream, String str) {
        try {
            // 54 output bytes are exactly 18 three-byte groups, so the buffer fills exactly before
            // each flush.
            byte[] chunk = new byte[54];
            int length = str.length();
            // drop trailing whitespace
            while (length > 0) {
                char charAt = str.charAt(length - 1);
                if (charAt != '\n' && charAt != '\r' && charAt != '\t' && charAt != ' ') {
                    break;
                }
                length--;
            }
            // Empty or all-whitespace input writes nothing.
            if (length == 0) {
                return;
            }
            // the last four significant characters form the final, possibly padded, quantum
            int dataEnd = length;
            int count = 0;
            // Steps back over four non-whitespace chars, so dataEnd stops on the first of them and
            // the main loop leaves the last quantum alone; for "QUJDRA==" dataEnd becomes 4.
            while (dataEnd > 0 && count != 4) {
                char charAt2 = str.charAt(dataEnd - 1);
                if (charAt2 != '\n' && charAt2 != '\r' && charAt2 != '\t' && charAt2 != ' ') {
                    count++;
                }
                dataEnd--;
            }
            int pos = skipWhitespace(str, 0, dataEnd);
            int outLen = 0;
            while (pos < dataEnd) {
                byte[] table = this.decodeTable;
                // Each pass reads four significant chars, skipping whitespace between them.
                byte v0 = table[str.charAt(pos)];
                int pos1 = skipWhitespace(str, pos + 1, dataEnd);
                byte v1 = table[str.charAt(pos1)];
                int pos2 = skipWhitespace(str, pos1 + 1, dataEnd);
                byte v2 = table[str.charAt(pos2)];
                int pos3 = skipWhitespace(str, pos2 + 1, dataEnd);
                int next = pos3 + 1;
                byte v3 = table[str.charAt(pos3)];
                // Valid values are 0..63, so the OR is negative only when at least one lookup
                // returned -1.
                if ((v0 | v1 | v2 | v3) < 0) {
                    throw ArrayFactory2.createException(decodeString(0, 45, 5037));
                }
                int out1 = outLen + 1;
                // Each call receives the bit pieces for one output byte at outLen, outLen + 1 and
                // outLen + 2 in turn.
                ExceptionFactory2.mergeInto(chunk, v0 << 2, v1 >> 4, outLen);
                int out2 = out1 + 1;
                ExceptionFactory2.mergeInto(chunk, v1 << 4, v2 >> 2, out1);
                int shifted = v2 << 6;
                outLen = out2 + 1;
                ExceptionFactory2.mergeInto(chunk, shifted, v3, out2);
                // outLen grows by 3 per quantum, so it reaches 54 exactly; the chunk is then
                // written whole and reused.
                if (outLen == 54) {
                    outputStream.write(chunk);
                    outLen = 0;
                }
                pos = skipWhitespace(str, next, dataEnd);
            }
            // Flushes the partial chunk before the tail bytes so the output keeps input order.
            if (outLen > 0) {
                outputStream.write(chunk, 0, outLen);
            }
            // Finds the four significant chars of the final quantum, bounded by the trimmed
            // length.
            int tail0 = skipWhitespace(str, pos, length);
            int tail1 = skipWhitespace(str, tail0 + 1, length);
            int tail2 = skipWhitespace(str, tail1 + 1, length);
            int tail3 = skipWhitespace(str, tail2 + 1, length);
            char ch0 = str.charAt(tail0);
            char ch1 = str.charAt(tail1);
            char ch2 = str.charAt(tail2);
            char ch3 = str.charAt(tail3);
            String message = decodeString(45, 97, 4870);
            // "xx==" yields one byte; for "QQ==", 'Q' is 16 and (16 << 2) | (16 >> 4) = 65, and
            // write(int) keeps the low 8 bits.
            if (ch2 == '=') {
                if (ch3 != '=') {
                    throw ArrayFactory2.createException(message);
                }
                byte[] table = this.decodeTable;
                byte v0 = table[ch0];
                byte v1 = table[ch1];
                int combined = v0 | v1;
                if (combined < 0) {
                    throw ArrayFactory2.createException(message);
                }
                outputStream.write((v0 << 2) | (v1 >> 4));
                return;
            }
            byte[] table = this.decodeTable;
            // "xxx=" yields two bytes from the three leading values.
            if (ch3 == '=') {
                byte v0 = table[ch0];
                byte v1 = table[ch1];
                byte v2 = table[ch2];
                if ((v0 | v1 | v2) < 0) {
                    throw ArrayFactory2.createException(message);
                }
                outputStream.write((v0 << 2) | (v1 >> 4));
                outputStream.write((v1 << 4) | (v2 >> 2));
                return;
            }
            // Without padding all four chars must be valid, and '=' in any of them fails the check
            // because it maps to -1.
            byte v0 = table[ch0];
            byte v1 = table[ch1];
            byte v2 = table[ch2];
            byte v3 = table[ch3];
            if ((v0 | v1 | v2 | v3) < 0) {
                throw ArrayFactory2.createException(message);
            }
            outputStream.write((v0 << 2) | (v1 >> 4));
            outputStream.write((v1 << 4) | (v2 >> 2));
            outputStream.write((v2 << 6) | v3);
        } catch (Throwable thrown) {
            // Rethrows any failure, including IOException from the stream, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes the Base64 form of data[offset, offset + length) to outputStream; nothing is written
     * when length is zero or negative.
     */
    public void encode(OutputStream outputStream, byte[] data, int offset, int length) {
        try {
            int min;
            int position = offset;
            // 54 input bytes encode to 54 / 3 * 4 = 72 chars, the most one slice can produce.
            byte[] out = new byte[72];
            while (length > 0) {
                // 54 is a multiple of three, so only the final slice can leave one or two bytes
                // over.
                min = Math.min(54, length);
                // Starts a triple only while three bytes remain; with min = 5, one triple runs and
                // 2 bytes are left.
                int limit = (position + min) - 2;
                int index = position;
                int outLen = 0;
                while (index < limit) {
                    int idx1 = index + 1;
                    byte b0 = data[index];
                    int idx2 = idx1 + 1;
                    int b1 = data[idx1] & 255;
                    index = idx2 + 1;
                    int b2 = data[idx2] & 255;
                    byte[] table = this.encodeTable;
                    int o1 = outLen + 1;
                    ArrayFactory2.storeEncoded(table, b0 >>> 2, out, outLen);
                    int o2 = o1 + 1;
                    ArrayFactory2.storeEncoded(table, (b0 << 4) | (b1 >>> 4), out, o1);
                    int o3 = o2 + 1;
                    ArrayFactory2.storeEncoded(table, (b1 << 2) | (b2 >>> 6), out, o2);
                    outLen = o3 + 1;
                    ArrayFactory2.storeEncoded(table, b2, out, o3);
                }
                // one or two leftover bytes are padded with '='
                int remaining = min - (index - position);
                // One leftover byte gives two chars and two '=' (ASCII 61).
                if (remaining == 1) {
                    int b0 = data[index] & 255;
                    byte[] table = this.encodeTable;
                    int o1 = outLen + 1;
                    ArrayFactory2.storeEncoded(table, b0 >>> 2, out, outLen);
                    int o2 = o1 + 1;
                    ArrayFactory2.storeEncoded(table, b0 << 4, out, o1);
                    int o3 = o2 + 1;
                    out[o2] = (byte) 61;
                    outLen = o3 + 1;
                    out[o3] = (byte) 61;
                } else if (remaining == 2) {
                    int b0 = data[index] & 255;
                    int b1 = data[index + 1] & 255;
                    byte[] table = this.encodeTable;
                    int o1 = outLen + 1;
                    ArrayFactory2.storeEncoded(table, b0 >>> 2, out, outLen);
                    int o2 = o1 + 1;
                    ArrayFactory2.storeEncoded(table, (b0 << 4) | (b1 >>> 4), out, o1);
                    int o3 = o2 + 1;
                    ArrayFactory2.storeEncoded(table, b1 << 2, out, o2);
                    out[o3] = (byte) 61;
                    outLen = o3 + 1;
                }
                // Each slice goes out in a single write.
                outputStream.write(out, 0, outLen);
                position += min;
                length -= min;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the original throwable propagates as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
