/*
 * Encodes UTF-16 text into UTF-8 bytes and checks byte ranges for well-formed UTF-8. Both methods
 * branch on whether the receiver is an UnsafeUtf8Codec. That path reads and writes through
 * UnsafeBytes with long positions and checks its range up front, while the other path indexes the
 * array directly. Each method first runs an ASCII-only loop, then a general loop that picks one-
 * to four-byte forms from the value at hand. Encoding throws on bad surrogates or lack of room,
 * while validation reports bad bytes as a return code.
 */
package app.media;

public abstract class Utf8Codec {
    private static short[] ENCODED = {-459, -396, -415, -459, -388, -389, -399, -400, -403, -459, -120, -81, -89, -94, -85,
            -86, -18, -71, -68, -89, -70, -89, -96, -87, -18, -492, -427, -448, -492, -419, -422, -432, -431, -436,
            -492, -5657, -5676, -5676, -5689, -5665, -5754, -5686, -5693, -5688, -5695, -5678, -5682, -5733, -5757,
            -5694, -5750, -5754, -5681, -5688, -5694, -5693, -5666, -5733, -5757, -5694, -5750, -5754, -5686, -5681,
            -5685, -5681, -5678, -5733, -5757, -5694};

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int n = 0; n < end - start; n++) {
            chars[n] = (char) (ENCODED[start + n] ^ key);
        }
        return new String(chars);
    }

    /**
     * Writes input into output from offset up to offset + length and returns the position just
     * past the last byte written; e.g. "aé" at offset 0 writes 61 C3 A9 and returns 3.
     */
    public int encodeUtf8(CharSequence input, byte[] output, int offset, int length) {
        if (this instanceof UnsafeUtf8Codec) {
            long position = offset;
            long limit = length + position;
            int utf16Length = input.length();
            String label = decode(0, 10, -491);
            // Rejects at once any input with more chars than length bytes, since each char needs
            // at least one byte. It also rejects a window where offset + length passes
            // output.length.
            if (utf16Length > length || output.length - length < offset) {
                throw AndroidUtils.newArrayIndexException(label, ArrayFiller.messageBuilder(37, input.charAt(utf16Length - 1)), offset + length);
            }
            int i = 0;
            // This loop needs no limit test: the check above ensures utf16Length <= length, and
            // each ASCII char takes exactly one byte.
            while (i < utf16Length) {
                char c = input.charAt(i);
                if (c >= '\u0080') {
                    break;
                }
                UnsafeBytes.putByte(output, position, (byte) c);
                i++;
                position = 1L + position;
            }
            if (i != utf16Length) {
                while (i < utf16Length) {
                    int c2 = input.charAt(i);
                    long next;
                    // The branches run in this order: one byte below 0x80, two bytes below 0x800
                    // when two fit, then the surrogate-or-no-room branch, and three bytes for
                    // every other char.
                    if (c2 < 128 && position < limit) {
                        next = position + 1L;
                        UnsafeBytes.putByte(output, position, (byte) c2);
                    } else if (c2 < 2048 && position <= limit - 2L) {
                        long second = position + 1L;
                        // OR-ing 0x3c0 into c2 >>> 6 and casting to byte leaves 0xC0 plus the top
                        // five bits; e.g. U+00E9 gives 3 | 0x3c0 = 0x3C3, stored as 0xC3, and then
                        // 0x29 | 0x80 = 0xA9.
                        UnsafeBytes.putByte(output, position, (byte) (c2 >>> 6 | 0x3c0));
                        next = second + 1L;
                        UnsafeBytes.putByte(output, second, (byte) (c2 & 0x3f | 0x80));
                    } else if ((c2 >= 55296 && 57343 >= c2) || position > limit - 3L) {
                        // A non-surrogate reaches this branch only when fewer than three bytes
                        // remain, so if four or more are free c2 must be a surrogate. Only a high
                        // surrogate followed by a low one is encoded; anything else throws.
                        if (position <= limit - 4L) {
                            if (i + 1 != utf16Length) {
                                i++;
                                char low = input.charAt(i);
                                if (Character.isSurrogatePair((char) c2, low)) {
                                    int codePoint = Character.toCodePoint((char) c2, low);
                                    long second = position + 1L;
                                    // Splits the code point over four bytes; e.g. U+1F600 becomes
                                    // F0 9F 98 80.
                                    UnsafeBytes.putByte(output, position, (byte) (codePoint >>> 18 | 0xf0));
                                    long third = second + 1L;
                                    UnsafeBytes.putByte(output, second, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                    long fourth = third + 1L;
                                    UnsafeBytes.putByte(output, third, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                    next = fourth + 1L;
                                    UnsafeBytes.putByte(output, fourth, (byte) (codePoint & 0x3f | 0x80));
                                    i++;
                                    position = next;
                                    continue;
                                }
                            }
                            throw new SurrogateException(i - 1, utf16Length);
                        }
                        // When room runs out, an unpaired surrogate still reports
                        // SurrogateException ahead of the out-of-room error. A paired surrogate or
                        // an ordinary char falls through to ArrayIndexOutOfBoundsException at the
                        // current position.
                        if (55296 <= c2 && c2 <= 57343) {
                            int lowIndex = i + 1;
                            if (lowIndex == utf16Length || !Checks.hasLowSurrogateAt(input, (char) c2, lowIndex)) {
                                throw new SurrogateException(i, utf16Length);
                            }
                        }
                        String message = Arguments.withIndex(label, ArrayFiller.messageBuilder(46, (char) c2), position);
                        throw new ArrayIndexOutOfBoundsException(message);
                    } else {
                        long second = position + 1L;
                        // 0x1e0 works like 0x3c0 above and leaves 0xE0 in the low byte; e.g.
                        // U+20AC is written as E2 82 AC.
                        UnsafeBytes.putByte(output, position, (byte) (c2 >>> 12 | 0x1e0));
                        long third = second + 1L;
                        UnsafeBytes.putByte(output, second, (byte) (c2 >>> 6 & 0x3f | 0x80));
                        next = third + 1L;
                        UnsafeBytes.putByte(output, third, (byte) (c2 & 0x3f | 0x80));
                    }
                    i++;
                    position = next;
                }
            }
            return (int) position;
        }
        // This path has no up-front range check, so its loops compare against limit themselves.
        int inLen = input.length();
        int limit = length + offset;
        int index;
        char c5;
        // Stops at the first non-ASCII char or when the window fills; the update step stores c5
        // and moves index on through writeByte.
        for (index = 0; index < inLen && index + offset < limit; index = ExceptionFactory2.writeByte(c5, output, offset + index, index)) {
            c5 = input.charAt(index);
            if (c5 >= '\u0080') {
                break;
            }
        }
        int position;
        // Reaching inLen means every char was ASCII and fit, so the end position follows directly
        // from the input length.
        if (index == inLen) {
            position = offset + inLen;
        } else {
            position = offset + index;
            for (; index < inLen; index++) {
                int c6 = input.charAt(index);
                // An ASCII char with no room fails the first two tests and, since position > limit
                // - 3, lands in the error branch; e.g. with limit 10 and position 10 it throws the
                // out-of-room exception.
                if (c6 < 128 && position < limit) {
                    int next = position + 1;
                    output[position] = (byte) c6;
                    position = next;
                } else if (c6 < 2048 && position <= limit - 2) {
                    int second = position + 1;
                    position = ExceptionFactory2.writeByte(c6 >>> 6 | 0x3c0, output, position, second);
                    ArrayUtil.writeContinuation(output, c6, second);
                } else if ((c6 >= 55296 && 57343 >= c6) || position > limit - 3) {
                    // As in the other path, four free bytes here imply a surrogate, which must
                    // pair with the next char. index is moved past the low surrogate before
                    // continue and is advanced once more by the loop.
                    if (position <= limit - 4) {
                        if (index + 1 != input.length()) {
                            index++;
                            char low2 = input.charAt(index);
                            if (Character.isSurrogatePair((char) c6, low2)) {
                                int codePoint2 = Character.toCodePoint((char) c6, low2);
                                int second = position + 1;
                                position = ExceptionFactory2.writeByte(codePoint2 >>> 18 | 0xf0, output, position, second);
                                ArrayUtil.writeContinuation(output, codePoint2 >>> 12, second);
                                int fourth = position + 1;
                                position = ExceptionFactory2.writeByte(codePoint2 >>> 6 & 0x3f | 0x80, output, position, fourth);
                                ArrayUtil.writeContinuation(output, codePoint2, fourth);
                                continue;
                            }
                        }
                        // Reached when the surrogate is the last char or the next char does not
                        // complete a pair.
                        throw new SurrogateException(index - 1, inLen);
                    }
                    if (55296 <= c6 && c6 <= 57343) {
                        int lowIndex = index + 1;
                        if (lowIndex == input.length() || !Checks.hasLowSurrogateAt(input, (char) c6, lowIndex)) {
                            throw new SurrogateException(index, inLen);
                        }
                    }
                    StringBuilder builder = ExceptionFactory2.builderWithCapacity(37).append(decode(10, 25, -50)).append((char) c6);
                    // Same precedence as the other path: surrogate errors come first, then the
                    // out-of-room error at the current position.
                    throw AndroidUtils.newArrayIndexException(decode(25, 35, -460), builder, position);
                } else {
                    int second = position + 1;
                    position = ExceptionFactory2.writeByte(c6 >>> 12 | 0x1e0, output, position, second);
                    ArrayUtil.writeContinuation(output, c6 >>> 6, second);
                    int next = position + 1;
                    output[position] = (byte) (c6 & 0x3f | 0x80);
                    position = next;
                }
            }
        }
        return position;
    }

    // Returns 0 for well-formed input, -1 for malformed input, else the packed bytes of an incomplete trailing sequence.
    public int validateUtf8(byte[] bytes, int index, int limit) {
        if (this instanceof UnsafeUtf8Codec) {
            int bytesLength = bytes.length;
            // OR-ing the three ints gives a negative result if any of them is negative, so one
            // comparison checks index >= 0, limit >= 0 and limit <= bytes.length.
            if ((index | limit | bytesLength - limit) >= 0) {
                long address = index;
                int length = (int) (limit - address);
                int asciiCount = 0;
                // Leading ASCII bytes are only skipped in bulk for longer inputs.
                if (length >= 16) {
                    long cursor = address;
                    do {
                        long nextCursor = cursor + 1L;
                        if (UnsafeBytes.getByte(bytes, cursor) < 0) {
                            break;
                        }
                        asciiCount++;
                        cursor = nextCursor;
                    } while (asciiCount < length);
                }
                int remaining = length - asciiCount;
                long cursor = address + asciiCount;
                while (true) {
                    int lead = 0;
                    while (true) {
                        // remaining counts the bytes not yet read; reaching zero between sequences
                        // means everything checked so far was well formed.
                        if (remaining <= 0) {
                            if (remaining == 0) {
                                return 0;
                            }
                            break;
                        }
                        long nextCursor = cursor + 1L;
                        lead = UnsafeBytes.getByte(bytes, cursor);
                        if (lead < 0) {
                            cursor = nextCursor;
                            break;
                        }
                        remaining--;
                        cursor = nextCursor;
                    }
                    // rest is the number of bytes after the lead. Bytes are signed, so lead < -32
                    // covers 0x80 to 0xDF, lead < -16 means below 0xF0, and a continuation byte is
                    // one <= -65, that is 0x80 to 0xBF.
                    int rest = remaining - 1;
                    if (lead < -32) {
                        if (rest == 0) {
                            return lead;
                        }
                        remaining = rest - 1;
                        // Below -62 (0xC2) the lead is either a continuation byte or an overlong
                        // C0 or C1 lead. The single byte that follows is checked after this
                        // if-chain.
                        if (lead < -62) {
                            return -1;
                        }
                    } else if (lead < -16 && rest >= 2) {
                        remaining = rest - 2;
                        long nextCursor = cursor + 1L;
                        byte second = UnsafeBytes.getByte(bytes, cursor);
                        // After an 0xE0 lead the second byte must be at least 0xA0 to rule out
                        // overlong forms. After 0xED it must stay below 0xA0 to rule out encoded
                        // surrogates.
                        if (second <= -65 && (lead == -32 ? second >= -96 : lead != -19 || second < -96)) {
                            cursor = nextCursor + 1L;
                            if (UnsafeBytes.getByte(bytes, nextCursor) > -65) {
                                return -1;
                            }
                            continue;
                        }
                        return -1;
                    } else if (lead >= -16 && rest >= 3) {
                        remaining = rest - 3;
                        long nextCursor = cursor + 1L;
                        byte second = UnsafeBytes.getByte(bytes, cursor);
                        // A second byte above 0xBF fails at once; fourByteLeadError judges the
                        // lead and the second byte together.
                        if (second > -65 || Checks.fourByteLeadError(lead, second) != 0) {
                            return -1;
                        }
                        cursor = nextCursor + 1L;
                        if (UnsafeBytes.getByte(bytes, nextCursor) > -65) {
                            return -1;
                        }
                    } else {
                        // Here a lead of 0xE0 or above lacks the bytes its sequence needs, and the
                        // tail is packed into the return value. A lead above -12 (0xF4) can never
                        // start a valid sequence, so it gives -1.
                        if (rest != 0) {
                            int shifted;
                            if (rest != 1) {
                                if (rest != 2) {
                                    throw new AssertionError();
                                }
                                byte second = UnsafeBytes.getByte(bytes, cursor);
                                byte third = UnsafeBytes.getByte(bytes, cursor + 1L);
                                Utf8Codec codec = Utf8Support.codec;
                                if (lead > -12 || second > -65 || third > -65) {
                                    return -1;
                                }
                                lead ^= second << 8;
                                shifted = third << 16;
                            } else {
                                byte second = UnsafeBytes.getByte(bytes, cursor);
                                Utf8Codec codec = Utf8Support.codec;
                                if (lead > -12 || second > -65) {
                                    return -1;
                                }
                                shifted = second << 8;
                            }
                            // XOR places each byte in its own 8-bit lane despite sign extension;
                            // e.g. a trailing E2 82 gives -30 ^ (-126 << 8) = 0x7DE2, while a lone
                            // trailing E2 returns -30.
                            return lead ^ shifted;
                        }
                        Utf8Codec codec = Utf8Support.codec;
                        if (lead > -12) {
                            return -1;
                        }
                        return lead;
                    }
                    // Checks the last continuation byte of a two- or four-byte sequence; the
                    // three-byte branch has already checked its own and continued.
                    long nextCursor = cursor + 1L;
                    if (UnsafeBytes.getByte(bytes, cursor) > -65) {
                        return -1;
                    }
                    cursor = nextCursor;
                }
            }
            // The range failed the check above; the message is built from bytesLength, index and
            // limit.
            Object[] args = new Object[3];
            ArrayHelpers.setInt(args, bytesLength, 0);
            SharedHelpers.setSecondInt(args, index);
            ArrayHelpers.setInt(args, limit, 2);
            throw Checks.outOfBounds(decode(35, 70, -5722), args);
        }
        // Skips leading ASCII bytes before the general loop.
        for (; index < limit && bytes[index] >= 0; index++) {}
        // state stays 0 unless a truncated tail is found, so a range that ends on a sequence
        // boundary returns 0.
        int state = 0;
        if (index < limit) {
            while (index < limit) {
                int next = index + 1;
                byte byte1 = bytes[index];
                if (byte1 >= 0) {
                    index = next;
                } else if (byte1 < -32) {
                    // A two-byte lead as the last byte is returned as the incomplete-tail value.
                    if (next >= limit) {
                        return byte1;
                    }
                    if (byte1 < -62) {
                        return -1;
                    }
                    index = next + 1;
                    if (bytes[next] > -65) {
                        return -1;
                    }
                } else if (byte1 < -16 && next < limit - 1) {
                    int third = next + 1;
                    byte b2 = bytes[next];
                    if (b2 <= -65 && (byte1 == -32 ? b2 >= -96 : byte1 != -19 || b2 < -96)) {
                        index = third + 1;
                        if (bytes[third] > -65) {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                } else if (byte1 >= -16 && next < limit - 2) {
                    int third = next + 1;
                    byte b3 = bytes[next];
                    if (b3 > -65 || Checks.fourByteLeadError(byte1, b3) != 0) {
                        return -1;
                    }
                    int fourth = third + 1;
                    if (bytes[third] > -65) {
                        return -1;
                    }
                    index = fourth + 1;
                    if (bytes[fourth] > -65) {
                        return -1;
                    }
                } else {
                    // Reached for a three- or four-byte lead with too few bytes left. tailLength
                    // counts the bytes after it, 0 to 2, and they are packed as in the other path.
                    Utf8Codec codec = Utf8Support.codec;
                    state = bytes[next - 1];
                    int tailLength = limit - next;
                    if (tailLength != 0) {
                        int shifted;
                        if (tailLength != 1) {
                            if (tailLength != 2) {
                                throw new AssertionError();
                            }
                            byte second = bytes[next];
                            byte third = bytes[next + 1];
                            if (state > -12 || second > -65 || third > -65) {
                                return -1;
                            }
                            state ^= second << 8;
                            shifted = third << 16;
                        } else {
                            byte second = bytes[next];
                            if (state > -12 || second > -65) {
                                return -1;
                            }
                            shifted = second << 8;
                        }
                        return state ^ shifted;
                    }
                    if (state > -12) {
                        return -1;
                    }
                    return state;
                }
            }
        }
        return state;
    }
}
