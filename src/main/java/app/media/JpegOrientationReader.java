/*
 * Reads the EXIF orientation from JPEG bytes and returns it as a clockwise rotation of 0, 90, 180
 * or 270 degrees. readExifOrientation walks the JPEG marker segments to an APP1 Exif block, reads
 * its byte order, jumps to the first IFD and scans its 12-byte entries for the orientation tag,
 * using readIntValue for every multi-byte field. Any malformed structure, unknown orientation or
 * missing tag gives 0, and most failures log a message.
 */
package app.media;

import android.util.Log;

public abstract class JpegOrientationReader {

    /**
     * Returns the chars for table positions start up to but not including end, each the stored
     * short XORed with decKey and narrowed to a char.
     */
    private static String decodeString(int start, int end, int decKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[i + start] ^ decKey);
        }
        return new String(chars);
    }

    public static int readIntValue(byte[] data, int startPos, int byteCount, boolean littleEndian) {
        // For little-endian the read starts at the last byte and walks back, so the first byte
        // shifted in is always the most significant.
        int pos = littleEndian ? startPos + (byteCount - 1) : startPos;
        int productValue = 0;
        int shiftDir = littleEndian ? -1 : 1;

        for (int index = 0; index < byteCount; index++) {
            // Example: bytes 0x12 0x34 give 0x1234 big-endian and 0x3412 little-endian; no bounds
            // are checked, and a byteCount above 4 shifts the earliest bytes out of the int.
            productValue = (productValue << 8) | (data[pos] & 0xFF);
            pos += shiftDir;
        }
        return productValue;
    }

    /**
     * Source for decodeString; each log tag or message is a slice given by start and end.
     */
    private static short[] encodedStrings = {
            -3550, -3553, -3570, -3583, -3534, -3565, -3570, -3573, -6502, -6467, -6491, -6478,
            -6465, -6470, -6473, -6413, -6479, -6486, -6489, -6474, -6413, -6468, -6495, -6473, -6474, -6495,
            -9906, -9869, -9886, -9875, -9890, -9857, -9886, -9881, -9769, -9744, -9752, -9729, -9742, -9737,
            -9734, -9794, -9743, -9736, -9736, -9747, -9733, -9750, -2473, -2454, -2437, -2444, -2489, -2458,
            -2437, -2434, -2830, -2859, -2867, -2854, -2857, -2862, -2849, -2917, -2857, -2850, -2859, -2852,
            -2865, -2861, -4916, -4879, -4896, -4881, -4900, -4867, -4896, -4891, -8312, -8267, -8274, -8286,
            -8279, -8269, -8282, -8269, -8274, -8280, -8279, -8217, -8279, -8280, -8269, -8217, -8287, -8280,
            -8270, -8279, -8285
    };

    /**
     * Returns 0 both for an upright image and for any failure, so callers cannot tell the two
     * apart.
     */
    public static int readExifOrientation(byte[] srcData) {
        int index = 0;
        int segmentLength = 0;
        boolean exifFound = false;
        // Needs at least four bytes left for a marker and its two-byte length before reading a
        // segment.
        while (index + 3 < srcData.length) {
            int marker = srcData[index++] & 0xFF;
            if (marker != 0xFF) {
                // Not a marker.
                break;
            }
            marker = srcData[index] & 0xFF;
            if (marker == 0xFF) {
                // Padding byte. Skip it.
                continue;
            }
            index++;
            if (marker == 0xD8 || marker == 0x01) {
                // No length.
                continue;
            }
            if (marker == 0xD9 || marker == 0xDA) {
                // End of the image or start of the scan data.
                break;
            }
            // The two length bytes follow the marker directly and are always big-endian in JPEG.
            segmentLength = readIntValue(srcData, index, 2, false);
            // Segment length includes bytes for the length itself.
            if (segmentLength < 2 || index + segmentLength > srcData.length) {
                Log.e(decodeString(48, 56, -2542), decodeString(56, 70, -2885));
                return 0;
            }
            // APP1 segment starting with the "Exif\0\0" signature.
            if (marker == 0xE1 && segmentLength >= 8 && readIntValue(srcData, index + 2, 4, false)
                    == 0x45786966 && readIntValue(srcData, index + 6, 2, false) == 0) {
                // After skipping the length and the six signature bytes, index points at the TIFF
                // header and segmentLength counts the bytes from there to the segment's end.
                index += 8;
                segmentLength -= 8;
                exifFound = true;
                break;
            }
            // Move to the next segment.
            index += segmentLength;
        }
        // More than 8 bytes must remain for the 4-byte byte-order field and the 4-byte IFD offset.
        if (exifFound && segmentLength > 8) {
            // The first four TIFF bytes are read big-endian and compared with two known values;
            // any other value is rejected.
            int endianInt = readIntValue(srcData, index, 4, false);
            boolean littleEnd;
            switch(endianInt) {
                case 0x49492A00:
                    littleEnd = true;
                    break;
                case 0x4D4D2A00:
                    littleEnd = false;
                    break;
                default:
                    Log.e(decodeString(0, 8, -3481), decodeString(8, 26, -6445));
                    return 0;
            }

            // Offset of the first IFD plus the two bytes of its entry count.
            int ifdOffset = readIntValue(srcData, index + 4, 4, littleEnd) + 2;
            // The offset is relative to the TIFF header; values below 10 would fall inside the
            // 8-byte header and are rejected, as are offsets past the segment.
            if (ifdOffset < 10 || ifdOffset > segmentLength) {
                Log.e(decodeString(26, 34, -9973), decodeString(34, 48, -9826));
                return 0;
            }

            // index now points just past the entry count, at the first 12-byte entry, and
            // segmentLength shrinks by the same amount.
            index += ifdOffset;
            segmentLength -= ifdOffset;
            // The count sits in the two bytes just before index, read in the TIFF byte order.
            int entryCount = readIntValue(srcData, index - 2, 2, littleEnd);
            // Stops after the stated entry count or when less than one whole entry remains, so a
            // count too large for the segment cannot read past it.
            while (entryCount-- > 0 && segmentLength >= 12) {
                // Orientation tag.
                if (readIntValue(srcData, index, 2, littleEnd) == 0x0112) {
                    // The value sits 8 bytes into the entry. Example: value 6 returns 90 and value
                    // 8 returns 270; values 2 and 1 and unknown values return 0.
                    switch (readIntValue(srcData, index + 8, 2, littleEnd)) {
                        case 1:
                            return 0;
                        case 3:
                        case 4:
                            return 180;
                        case 6:
                        case 7:
                            return 90;
                        case 5:
                        case 8:
                            return 270;
                        default:
                            return 0;
                    }
                }
                index += 12;
                segmentLength -= 12;
            }
        }
        // Reached when no Exif block, no usable IFD or no orientation entry was found.
        Log.v(decodeString(70, 78, -4983), decodeString(78, 99, -8249));
        return 0;
    }
}
