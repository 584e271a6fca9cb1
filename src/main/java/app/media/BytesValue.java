/*
 * Wraps an immutable byte string as the CBOR value with type id 2 and depth 0. Against other
 * CborValues it orders first by type id, then by its byte string's getTag(), then by unsigned
 * lexicographic byte comparison. toString renders the bytes in upper-case hex between decoded
 * delimiters. The upper-case encoding is built from BaseEncoding.BASE16 on first use and cached in
 * that encoding's volatile delegate field, so later calls reuse it.
 */
package app.media;

import com.google.common.primitives.UnsignedBytes;

import java.util.Arrays;

public final class BytesValue extends CborValue {
	private static short[] encodedStrings = {19907, 19937, 19950, 19950, 19951, 19956, 19872, 19939, 19937, 19948, 19948, 19872, 19957, 19952, 19952, 19941, 19954, 19907, 19937, 19955, 19941, 19880, 19881, 19872, 19951, 19950, 19872, 19937, 19872, 19949, 19945, 19960, 19941, 19940, 19885, 19939, 19937, 19955, 19941, 19872, 19937, 19948, 19952, 19944, 19937, 19938, 19941, 19956, 21287, 21372, 21369, 21369, 21356, 21371, 21322, 21352, 21370, 21356, 21281, 21280, 28687, 28744, 28742, 28751, 28750, 28755, 28740, 28770, 28736, 28754, 28740, 28681, 28680, 20751, 20800, 30680, 29999, 29965, 29954, 30027, 29976, 30028, 29957, 29963, 29954, 29955, 29982, 29961, 29999, 29965, 29983, 29961, 30020, 30021, 30028, 29983, 29957, 29954, 29967, 29961, 30028, 30027, 30025, 29983, 30027, 30028, 29965, 29954, 29960, 30028, 30027, 30025, 29983, 30027, 30028, 29961, 29954, 29967, 29955, 29960, 29961, 30028, 29960, 29957, 29962, 29962, 29961, 29982, 29961, 29954, 29976, 30028, 29978, 29965, 29952, 29977, 29961, 29983};
	/**
	 * Rebuilds text from encodedStrings[startOffset, endOffset), XORing each entry with
	 * keyEncryptSalt; both offsets must lie within the table.
	 */
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

 public final ImmutableByteString value;
 
  public BytesValue(ImmutableByteString value) {
    this.value = value;
  }

  @Override
  public final int getTypeId() {
    return 2;
  }

  @Override
  public final int getDepth() {
    return 0;
  }

  @Override
  public final int compareTo(Object o) {
    // Throws ClassCastException for an argument that is not a CborValue. A differing type id
    // orders the two by id difference before any cast to BytesValue, e.g. against a list (id 4)
    // the result is -2.
    CborValue other = (CborValue) o;
    int thisTag = 2;
    int otherTag = other.getTypeId();
    if (thisTag != otherTag) {
      return thisTag - otherTag;
    }
    BytesValue that = (BytesValue) other;
    ImmutableByteString thatBytes = that.value;

    int sizeComp = value.getTag() - thatBytes.getTag();
    if (sizeComp != 0) {
      return sizeComp;
    }
    // Bytes are compared as unsigned, so 0xFF sorts after 0x01 even though it is negative as a
    // Java byte.
    return UnsignedBytes.lexicographicalComparator().compare(value.getBytes(), thatBytes.getBytes());
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BytesValue that = (BytesValue) o;
    return value.equals(that.value);
  }

  @Override
  public final int hashCode() {
    Object[] fields = ArrayFactory.newObjectArray();
    // Seeds the hash with type id 2, the same id getTypeId returns.
    SharedHelpers.setTag(fields, 2);
    return SharedHelpers.hashCodeOf(value, fields, 1);
  }

  @Override
  public final String toString() {
    PaddedEncoding hex = (PaddedEncoding) BaseEncoding.BASE16;
    BaseEncoding upperCaseHex = hex.delegate;
    // A null delegate means the upper-case variant has not been built yet. Two threads may both
    // build it, and the last write is the one kept.
    if (upperCaseHex == null) {
      // Builds and caches an encoding whose alphabet has its lower-case letters turned upper-case.
      Alphabet alphabet = hex.config;
      char[] chars = alphabet.chars;
      Alphabet upperAlphabet = alphabet;
      // Only the first lower-case letter found triggers the conversion, which then converts the
      // whole alphabet. An alphabet with no lower-case letters leaves upperAlphabet identical to
      // alphabet, and the original encoding itself is cached.
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (c >= 'a' && c <= 'z') {
          boolean hasUpperCase = false;
          for (int j = 0; j < chars.length; j++) {
            char other = chars[j];
            if (other >= 'A' && other <= 'Z') {
              hasUpperCase = true;
              break;
            }
          }
          // An alphabet that mixes both cases cannot be upper-cased without merging characters, so
          // it fails with IllegalStateException.
          if (hasUpperCase) {
            throw SharedHelpers.newIllegalState(decodeString(0, 48, 19840));
          }
          char[] upperChars = new char[chars.length];
          for (int j = 0; j < chars.length; j++) {
            int ch = chars[j];
            if (ch >= 'a' && ch <= 'z') {
              // Flipping bit 0x20 turns an ASCII lower-case letter into upper case, e.g. 'a'
              // (0x61) becomes 'A' (0x41); characters outside a-z keep their values.
              ch ^= 0x20;
            }
            upperChars[j] = (char) ch;
          }
          upperAlphabet = new Alphabet(alphabet.name.concat(decodeString(48, 60, 21257)), upperChars);
          if (alphabet.ignoreCase && !upperAlphabet.ignoreCase) {
            // Lets each upper-case letter and its lower-case form decode to the same value.
            byte[] decodeTable = upperAlphabet.decodeTable;
            byte[] newDecodeTable = Arrays.copyOf(decodeTable, decodeTable.length);
            for (int upper = 'A'; upper <= 'Z'; upper++) {
              int lower = upper | 0x20;
              byte upperValue = decodeTable[upper];
              byte lowerValue = decodeTable[lower];
              // A -1 entry marks an unmapped character. An unmapped upper-case letter copies the
              // lower-case value, and an unmapped lower-case letter copies the upper-case value;
              // if both are mapped, that is a conflict.
              if (upperValue == -1) {
                newDecodeTable[upper] = lowerValue;
              } else {
                if (lowerValue != -1) {
                  Object[] args = ArrayFactory.newObjectArray();
                  args[0] = (char) upper;
                  args[1] = (char) lower;
                  throw SharedHelpers.newIllegalState(MediaStrings.format(decodeString(76, 138, 30060), args));
                }
                newDecodeTable[lower] = upperValue;
              }
            }
            upperAlphabet = new Alphabet(upperAlphabet.name.concat(decodeString(60, 73, 28705)),
                upperAlphabet.chars, newDecodeTable, true);
          }
          break;
        }
      }
      if (upperAlphabet == alphabet) {
        upperCaseHex = hex;
      } else {
        Character padding = hex.padding;
        // The rebuilt encoding keeps the concrete subclass and padding of the original. A Base64
        // variant must still have exactly 64 characters.
        if (hex instanceof Base64Encoding) {
          upperCaseHex = new Base64Encoding(upperAlphabet, padding);
          if (upperAlphabet.chars.length != 64) {
            throw ExceptionFactory2.newIllegalArgument();
          }
        } else if (hex instanceof UnpaddedEncoding) {
          upperCaseHex = new UnpaddedEncoding(upperAlphabet);
        } else {
          upperCaseHex = new PaddedEncoding(upperAlphabet, padding);
        }
      }
      hex.delegate = upperCaseHex;
    }
    // The hex output is wrapped by a decoded prefix and suffix.
    String encoded = EncodingUtils.encodeToString(upperCaseHex, value);
    StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(73, 75, 20839)).append(encoded);
    return SharedHelpers.wrap(decodeString(75, 76, 30719), builder);
  }

}
