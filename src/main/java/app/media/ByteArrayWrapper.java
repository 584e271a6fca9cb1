/*
 * Gives DigestOutput byte contents value semantics: equals compares the bytes, hashCode packs the
 * leading bytes into an int, and toString writes two characters per byte. Every method casts this
 * to DigestOutput and reads its bytes field, so each instance must be a DigestOutput or the cast
 * throws ClassCastException. Fixed texts are rebuilt on demand from the shared encodedChars table.
 */
package app.media;

public abstract class ByteArrayWrapper {
  /**
   * The first 16 entries feed HEX_DIGITS and entries 16 to 75 feed the message built in hashCode.
   */
  private static short[] encodedChars = {
      10767, 10766, 10765, 10764, 10763, 10762, 10761, 10760, 10759, 10758, 10846, 10845, 10844,
      10843, 10842, 10841, -17588, -17563, -17545, -17556, -17593, -17557, -17568, -17567, -17625,
      -17563, -17545, -17587, -17558, -17552, -17620, -17619, -17628, -17546, -17567, -17547,
      -17551, -17555, -17546, -17567, -17545, -17628, -17606, -17607, -17628, -17616, -17628,
      -17562, -17539, -17552, -17567, -17545, -17628, -17620, -17555, -17552, -17628, -17557,
      -17558, -17560, -17539, -17628, -17556, -17563, -17545, -17628, -17631, -17545, -17628,
      -17562, -17539, -17552, -17567, -17545, -17619, -17622
  };
  public static final char[] HEX_DIGITS = decodeString(0, 16, 10815).toCharArray();

  /**
   * Each char is the short at start + i XORed with key and cut to 16 bits, so the result has end -
   * start chars; end must not pass the array length.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public ByteArrayWrapper() {
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof ByteArrayWrapper) {
      ByteArrayWrapper otherWrapper = (ByteArrayWrapper) other;
      byte[] bytes = ((DigestOutput) this).bytes;
      int length = bytes.length;
      byte[] otherBytes = ((DigestOutput) otherWrapper).bytes;
      int otherLength = otherBytes.length;
      if (length * 8 == otherLength * 8 && length == otherLength) {
        boolean equal = true;

        // Every byte is compared so the loop does not stop at the first difference.
        for (int i = 0; i < length; i++) {
          equal = SharedHelpers.bytesEqual(bytes[i], otherBytes[i]) & equal;
        }

        if (equal) {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    byte[] bytes = ((DigestOutput) this).bytes;
    int length = bytes.length;
    // Under four bytes the values are packed little-endian, e.g. {0x01, 0x02} gives 0x0201 = 513;
    // an empty array fails at bytes[0].
    if (length * 8 < 32) {
      int hash = bytes[0] & 255;

      for (int i = 1; i < length; i++) {
        hash |= (bytes[i] & 255) << i * 8;
      }

      return hash;
    } else if (length >= 4) {
      int first = bytes[0] & 255;
      int second = bytes[1] & 255;
      int third = bytes[2] & 255;
      return (bytes[3] & 255) << 24 | first | second << 8 | third << 16;
    } else {
      Object[] formatArgs = new Object[1];
      CollectionFactory.setElement(formatArgs, length, 0);
      throw SharedHelpers.illegalArgument(MediaStrings.format(decodeString(16, 76, -17660), formatArgs));
    }
  }

  @Override
  public final String toString() {
    byte[] bytes = ((DigestOutput) this).bytes;
    int length = bytes.length;
    StringBuilder builder = ExceptionFactory2.newBuilderWithCapacity(length + length);

    for (int i = 0; i < length; i++) {
      byte value = bytes[i];
      char[] digits = HEX_DIGITS;
      // The & 15 masks let negative bytes index correctly: byte -81 (0xAF) shifts to -6, which
      // masks to 10, and its low nibble gives 15.
      builder.append(digits[value >> 4 & 15]).append(digits[value & 15]);
    }

    return builder.toString();
  }

  public ByteArrayWrapper(int unused) {
  }
}
