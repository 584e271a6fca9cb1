/*
 * Turns the bytes of a TargetId into printable text. Byte codes 34, 39 and 92 and the control
 * codes 7 to 13 are each replaced by a two-character string from the shared table. Other bytes
 * outside 32..126 go through ParcelHelper.appendOctalEscape plus one final digit, and printable
 * bytes are copied as characters. Bytes come straight from a ByteArrayTargetId's array or, for a
 * BoundedTargetId, from a window starting at bytesOffset that is bounds-checked on every read.
 */
package app.media;

public abstract class ByteStringEscaper {
    private static short[] encodedData = {-4645, -4612, -4618, -4617, -4630, -4686, -4690, -4686, -4702, -4696, -4686, -734, -737, -5175, -5145, -666, -676, -1465, -1427, -4933, -4983, -2836, -2876, -4293, -4293, -9424, -9397, -8387, -8381, -9343, -9281, -4617, -4656, -4646, -4645, -4666, -4706, -4736, -4706, -4654, -4645, -4656, -4647, -4662, -4650, -4732, -4706, -7652, -7664};
    /**
     * Each short in [start, end) is XORed with key and its low 16 bits kept as one char, so the
     * result has end - start characters; every range and key used below must stay paired with this
     * table.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }

    public static String escapeBytes(TargetId targetId) {
        // The builder is sized from the byte count; replacements may make the text longer than
        // that.
        StringBuilder builder = BuilderUtil.withCapacity(targetId.size());
        for (int i = 0; i < targetId.size(); i++) {
            // targetId must be a ByteArrayTargetId or this cast throws ClassCastException, though
            // an id of size 0 never enters the loop and yields an empty string.
            ByteArrayTargetId arrayId = (ByteArrayTargetId) targetId;
            int value;
            if (arrayId instanceof BoundedTargetId) {
                BoundedTargetId bounded = (BoundedTargetId) arrayId;
                int bytesLength = bounded.bytesLength;
                // OR-ing i into bytesLength - (i + 1) gives a negative number exactly when i is
                // negative or i >= bytesLength; with bytesLength 4, i = 4 gives -1 and throws,
                // while i = 3 gives 0 and the read goes ahead.
                if ((bytesLength - (i + 1) | i) < 0) {
                    StringBuilder message = SharedHelpers.newBuilder();
                    if (i < 0) {
                        throw IndexErrors.indexError(decode(0, 11, -4718), message, i);
                    }
                    StringBuilder detail = message.append(decode(31, 47, -4674)).append(i);
                    throw IndexErrors.indexError(decode(47, 49, -7632), detail, bytesLength);
                }
                // The window begins at bytesOffset, so index i reads the backing array at offset
                // plus i.
                value = bounded.bytes[bounded.bytesOffset + i];
            } else {
                value = arrayId.bytes[i];
            }
            // Java bytes are signed, so value lies in -128..127; 34, 39 and 92 are the ASCII codes
            // of the double quote, apostrophe and backslash, and each gets its own two-character
            // string.
            if (value != 34) {
                if (value == 39) {
                    builder.append(decode(25, 27, -9364));
                } else if (value != 92) {
                    switch (value) {
                        case 7:
                            builder.append(decode(11, 13, -642));
                            // continue skips the plain append at the bottom and moves on to the
                            // next byte, unlike the break in the default branch.
                            continue;
                        case 8:
                            builder.append(decode(29, 31, -9251));
                            continue;
                        case 9:
                            builder.append(decode(21, 23, -2896));
                            continue;
                        case 10:
                            builder.append(decode(19, 21, -4889));
                            continue;
                        case 11:
                            builder.append(decode(17, 19, -1509));
                            continue;
                        case 12:
                            builder.append(decode(15, 17, -710));
                            continue;
                        case 13:
                            builder.append(decode(13, 15, -5227));
                            continue;
                        default:
                            // Non-printable bytes are written as an octal escape
                            if (value < 32 || value > 126) {
                                ParcelHelper.appendOctalEscape(builder, value);
                                // value becomes its low three bits plus 48, a character from '0'
                                // to '7' that the next line appends after what appendOctalEscape
                                // wrote; byte 27 gives 27 & 7 = 3 and the char '3', byte -1 gives
                                // 7 and '7'.
                                value = (value & 7) + 48;
                            }
                            builder.append((char) value);
                            break;
                    }
                } else {
                    builder.append(decode(23, 25, -4249));
                }
            } else {
                builder.append(decode(27, 29, -8351));
            }
        }
        return builder.toString();
    }
}
