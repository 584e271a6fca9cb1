/*
 * Base encoding defined by an alphabet and an optional padding character. encodeTo turns up to one
 * group of input bytes into alphabet characters through a bit buffer, then pads up to a full
 * group. delegate holds a lazily built variant, which BytesValue.toString fills with an upper-case
 * copy.
 */
package app.media;

import java.io.IOException;

public class PaddedEncoding extends BaseEncoding {
	private static short[] encodedStrings = {8616, 8601, 8604, 8604, 8593, 8598, 8607, 8664, 8603, 8592, 8601, 8586, 8601, 8603, 8588, 8605, 8586, 8664, 8669, 8587, 8664, 8591, 8601, 8587, 8664, 8601, 8596, 8586, 8605, 8601, 8604, 8577, 8664, 8593, 8598, 8664, 8601, 8596, 8584, 8592, 8601, 8602, 8605, 8588, 18826, 18857, 18875, 18861, 18829, 18854, 18859, 18855, 18860, 18849, 18854, 18863, 18918, 22692, 22757, 22759, 22755, 22782, 22746, 22763, 22766, 22766, 22755, 22756, 22765, 22690, 22691, 30600, 30673, 30671, 30674, 30670, 30710, 30663, 30658, 30693, 30670, 30663, 30676, 30606, 30593, 23360, 23374};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public final Alphabet config;
  public final Character padding;
  public volatile BaseEncoding delegate;

  /**
   * A non-null padding is accepted only if the decode table has at most 61 entries or maps index
   * 61 to -1; otherwise IllegalArgumentException is thrown. A null padding is stored as is and
   * turns padding off.
   */
  public PaddedEncoding(Alphabet config, Character padding) {
    this.config = config;
    if (padding != null) {
      byte[] decodabet = config.decodeTable;
      if (decodabet.length <= 61 || decodabet[61] == -1) {
        this.padding = padding;
        return;
      }
      throw SharedHelpers.newIllegalArgument(MediaStrings.format(decodeString(0, 44, 8696),MessageArgs.asArgs(padding)));
    }
    this.padding = padding;
  }

  public final void encodeTo(Appendable output, byte[] input, int offset, int length)
      throws IOException {
    IndexChecks.checkRange(offset, offset + length, input.length);
    Alphabet config = this.config;
    int nBytesPerChunk = config.bytesPerGroup;
    // One call handles at most one group, e.g. 3 bytes for 6-bit characters. The long buffer holds
    // length + 1 bytes, so groups must stay under 8 bytes.
    if (length > nBytesPerChunk) {
      throw ExceptionFactory2.newIllegalArgument();
    }
    long bitBuffer = 0;
    for (int i = 0; i < length; i++) {
      bitBuffer |= input[offset + i] & 0xFF;
      bitBuffer <<= Byte.SIZE;
    }

    // The buffer was shifted one byte per input byte, so it holds (length + 1) bytes of bits.
    int outputBits = (length + 1) * Byte.SIZE;
    int charsWritten = 0;
    for (; charsWritten < length * Byte.SIZE; charsWritten += config.bitsPerChar) {
      // Characters are read from the top of the filled bits. For the byte 0xAB with 4 bits per
      // char and mask 0xF, the buffer is 0xAB00 and outputBits is 16; shifts of 12 then 8 give 0xA
      // then 0xB.
      int charIndex = (int) (bitBuffer >>> (outputBits - config.bitsPerChar - charsWritten)) & config.mask;
      ExceptionFactory2.appendEncodedChar(output, config.chars, charIndex);
    }
    // For example, with 6-bit characters and 3-byte groups, one input byte writes 2 characters and
    // leaves charsWritten at 12. Padding then runs at 12 and 18, adding 2 characters.
    if (padding != null) {
      // Padding continues from the bit position where the encoded characters stopped.
      for (;
          charsWritten < nBytesPerChunk * Byte.SIZE;
          charsWritten += config.bitsPerChar) {
        output.append(padding.charValue());
      }
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof PaddedEncoding) {
      PaddedEncoding that = (PaddedEncoding) obj;
      // delegate is left out of equality and hashing, so a cached variant changes neither.
      return config.equals(that.config) && Equality2.equal(padding, that.padding);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return config.hashCode() ^ SharedHelpers.hashCodeOrZero(padding);
  }

  @Override
  public final String toString() {
    StringBuilder builder = ExceptionFactory2.newStringBuilder(decodeString(44, 57, 18888));
    builder.append(config);
    // Padding is shown only when characters do not split a byte evenly: 6 bits gives 8 % 6 = 2 and
    // shows it, while 4 bits gives 0 and skips it.
    if (8 % config.bitsPerChar != 0) {
      String paddingString = (padding == null) ? decodeString(57, 71, 22666) : decodeString(71, 85, 30630) + padding + decodeString(85, 87, 23399);
      builder.append(paddingString);
    }
    return builder.toString();
  }
}
