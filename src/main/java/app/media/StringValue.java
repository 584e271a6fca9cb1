/*
 * Wraps a Java string as the CBOR value with type id 3 and depth 0. Equality and hashing use the
 * string, and ordering goes by type id, then length, then String.compareTo.
 */
package app.media;

public final class StringValue extends CborValue {
	private static short[] encodedStrings = {29055};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public final String value;

  public StringValue(String value) {
    this.value = value;
  }

  @Override
  public final int getTypeId() {
    return 3;
  }

  @Override
  public final int getDepth() {
    return 0;
  }

  @Override
  public final int compareTo(Object o) {
    CborValue other = (CborValue) o;
    int thisTag = 3;
    int otherTag = other.getTypeId();
    if (thisTag != otherTag) {
      // A different type id returns the id difference, e.g. 1 against a bytes value (id 2) and -1
      // against a list (id 4).
      return thisTag - otherTag;
    }
    StringValue that = (StringValue) other;
    String thatString = that.value;

    // Shorter strings sort first regardless of content, e.g. "zz" comes before "aaa"; only strings
    // of equal length reach the UTF-16 comparison.
    int sizeComp = value.length() - thatString.length();
    if (sizeComp != 0) {
      return sizeComp;
    }
    return value.compareTo(thatString);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StringValue that = (StringValue) o;
    return value.equals(that.value);
  }

  @Override
  public final int hashCode() {
    Object[] fields = ArrayFactory.newObjectArray();
    // The hash is seeded with type id 3.
    SharedHelpers.setTag(fields, 3);
    return SharedHelpers.hashCodeOf(value, fields, 1);
  }

  @Override
  public final String toString() {
    // The same decoded text opens and closes the value.
    String decoded = decodeString(0, 1, 29021);
    StringBuilder builder = SharedHelpers.newBuilder().append(decoded);
    return SharedHelpers.wrap(decoded, builder.append(value));
  }

}
