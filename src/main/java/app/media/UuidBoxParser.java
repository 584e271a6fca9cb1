/*
 * Parses a pssh-type box from a byte array into its UUID, payload bytes and version, or returns
 * null for any input that does not fit. The checks run in order: a minimum length, a declared size
 * matching the bytes, the box type, a version of 0 or 1, and, for version 1, a bounded count of
 * entries to skip. Finally the data size must equal exactly what is left. Only a version above 1
 * is logged, with a decoded tag and message.
 */
package app.media;

import android.util.Log;

import java.util.UUID;

public abstract class UuidBoxParser {
    private static short[] encodedStrings = {
        (short) -2143, (short) -2150, (short) -2169, (short) -2175,
        (short) -2172, (short) -2172, (short) -2149, (short) -2170,
        (short) -2176, (short) -2159, (short) -2160, (short) -2092,
        (short) -2172, (short) -2169, (short) -2169, (short) -2148,
        (short) -2092, (short) -2174, (short) -2159, (short) -2170,
        (short) -2169, (short) -2147, (short) -2149, (short) -2150,
        (short) -2098, (short) -2092, (short) -2477, (short) -2448,
        (short) -2448, (short) -2453, (short) -2494, (short) -2441,
        (short) -2452, (short) -2450, (short) -2474, (short) -2441,
        (short) -2454, (short) -2449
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

    public static UuidBoxData parseUuidBox(byte[] box) {
        ByteLineReader reader = new ByteLineReader(0, 0);
        reader.data = box;
        int length = box.length;
        reader.limit = length;
        // 32 bytes is the smallest version-0 box: 4 for the size, 4 for the type, 4 for the
        // version and flags, 16 for the UUID and 4 for the data size, with no data after.
        if (length < 32) {
            return null;
        }
        int declaredSize = ByteLineReader.readIntFrom(reader, 0);
        int limit = reader.limit;
        int position = reader.position;
        // The declared size must equal the bytes left plus 4.
        if (declaredSize != (limit - position) + 4) {
            return null;
        }
        int boxType = reader.readInt();
        // The warning text is decoded here but used only in the version-above-1 branch.
        String warning = decodeString(0, 26, -2060);
        // 'pssh' box type
        if (boxType != 1886614376) {
            return null;
        }
        int fullBoxHeader = reader.readInt();
        // The version is the top byte of the full-box header, and the low 24 bits are not used.
        // For example, 0x01000000 gives version 1.
        int version = (fullBoxHeader >> 24) & 255;
        if (version > 1) {
            StringBuilder builder = StringBuilders.newBuilder();
            String message = StringBuilders.buildString(warning, builder, version);
            String tag = decodeString(26, 38, -2557);
            Log.w(tag, message);
            return null;
        }
        long mostSigBits = reader.readLong();
        long leastSigBits = reader.readLong();
        UUID uuid = new UUID(mostSigBits, leastSigBits);
        if (version == 1) {
            // Version 1 carries a count of 16-byte entries, which are skipped and not returned.
            // The count and the data size that follows need 8 bytes.
            if (reader.limit - reader.position < 8) {
                return null;
            }
            int keyIdCount = reader.readInt();
            // Each entry takes 16 bytes, and 4 more bytes must remain for the data size. With 36
            // bytes left, at most (36 - 4) / 16 = 2 entries are allowed. This bound also keeps
            // keyIdCount * 16 within the array.
            if (keyIdCount < 0 || keyIdCount > (reader.limit - reader.position - 4) / 16) {
                return null;
            }
            reader.skipBytes(keyIdCount * 16);
        }
        int dataSize = reader.readUnsignedIntAsInt();
        // The payload must use up exactly the rest of the box, so both trailing bytes and a short
        // payload give null.
        if (dataSize != reader.limit - reader.position) {
            return null;
        }
        // The payload is read into a new array, so the returned data does not share storage with
        // the input box.
        byte[] data = new byte[dataSize];
        reader.readBytes(data, 0, dataSize);
        return new UuidBoxData(uuid, data, version);
    }
}
