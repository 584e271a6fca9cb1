/*
 * Validates and decodes one UTF-8 sequence of two, three or four bytes into UTF-16 chars written
 * at out[pos]. Bytes are signed in Java, so continuation bytes 0x80–0xBF appear as -128 to -65,
 * and every check compares against those signed values. A failed check throws InvalidUtf8Exception
 * with a message decoded from the XOR table.
 */
package app.media;

public abstract class Utf8Decoder {
    private static short[] encoded = {-1079, -1045, -1034, -1043, -1034, -1030, -1034, -1035, -1095, -1036, -1028, -1046, -1046, -1032, -1026, -1028, -1095, -1039, -1032, -1027, -1095, -1040, -1033, -1041, -1032, -1035, -1040, -1027, -1095, -1076, -1075, -1057, -1100, -1119, -1097, -3417, -3451, -3432, -3453, -3432, -3436, -3432, -3429, -3369, -3430, -3438, -3452, -3452, -3434, -3440, -3438, -3369, -3425, -3434, -3437, -3369, -3426, -3431, -3455, -3434, -3429, -3426, -3437, -3369, -3422, -3421, -3407, -3366, -3377, -3367, -9872, -9902, -9905, -9900, -9905, -9917, -9905, -9908, -9984, -9907, -9915, -9901, -9901, -9919, -9913, -9915, -9984, -9912, -9919, -9916, -9984, -9911, -9906, -9898, -9919, -9908, -9911, -9916, -9984, -9867, -9868, -9882, -9971, -9960, -9970};

    // XOR-decodes the range [start, end) of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(((char)encoded[start + i]) ^ key);
        }
        return new String(chars);
    }

    /**
     * Takes 3 bits from the lead byte and 6 from each continuation byte. The last byte's 6 bits
     * are passed separately to BufferUtil for writing. Anything thrown goes through sneakyThrow,
     * so a checked exception leaves although no throws clause is declared.
     */
    public static void decodeFourByteUtf8(byte byte1, byte byte2, byte byte3, byte byte4, char[] out, int pos) {
        try {
            if (byte2 > -65 || ArrayBuilder.fourByteLeadCheck(byte1, byte2) != 0 || byte3 > -65 || byte4 > -65) {
                throw InvalidUtf8Exception.create(decode(0, 35, -1127));
            }
            BufferUtil.writeFourByteChar(((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6), byte4 & 63, out, pos);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void decodeThreeByteUtf8(byte byte1, byte byte2, byte byte3, char[] out, int pos) throws InvalidUtf8Exception {
        // Rejects lead -32 (0xE0) with a second byte below -96 (0xA0), which would be overlong.
        // Also rejects lead -19 (0xED) with a second byte at or above -96, which would encode
        // surrogates. For example, E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
        if (byte2 <= -65 && ((byte1 != -32 || byte2 >= -96) && ((byte1 != -19 || byte2 < -96) && byte3 <= -65))) {
            out[pos] = (char)(((byte1 & 15) << 12) | ((byte2 & 63) << 6) | (byte3 & 63));
            return;
        }
        throw InvalidUtf8Exception.create(decode(35, 70, -3337));
    }

    public static void decodeTwoByteUtf8(byte byte1, byte byte2, char[] out, int pos) throws InvalidUtf8Exception {
        // Leads below -62 (0xC2) are refused. The signed compare excludes the overlong leads C0
        // and C1, and every continuation byte as well.
        if (byte1 < -62 || byte2 > -65) {
            throw InvalidUtf8Exception.create(decode(70, 105, -9952));
        }
        ArrayFiller.writeTwoByteChar(byte1, byte2, out, pos);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
