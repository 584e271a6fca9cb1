/*
 * Wraps a primitive long as a plain ValueType. It compares with == against other LongValueB
 * instances only, hashes through StringUtils.hashLong, and toString prints a 10-character decoded
 * label before the number.
 */
package app.media;

public final class LongValueB extends ValueType {

  public final long value;

  public LongValueB(long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LongValueB)) return false;
    LongValueB other = (LongValueB) o;
    // equals and hashCode both use only value, so two equal objects always pass the same long to
    // hashLong.
    return this.value == other.value;
  }

  @Override
  public int hashCode() {
    return StringUtils.hashLong(this.value);
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 10, 22286));
    return BoolStrings.formatLong(sb, this.value);
  }

  private static short[] encodedChars = new short[]{22343,22368,22394,22310,22392,22383,22370,22395,22379,22323};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
