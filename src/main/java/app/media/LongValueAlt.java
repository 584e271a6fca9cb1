/*
 * Wraps a primitive long as an IntegralValue. It equals only other LongValueAlt instances with the
 * same number, hashes through StringUtils.hashLong, and toString prints a 14-character decoded
 * label plus the number through BoolStrings.formatLong.
 */
package app.media;

public final class LongValueAlt extends IntegralValue {

  public final long value;

  public LongValueAlt(long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because of instanceof, a LongValue holding the same long is not equal here, even though both
    // classes call hashLong on the same number.
    if (!(o instanceof LongValueAlt)) return false;
    LongValueAlt other = (LongValueAlt) o;
    return this.value == other.value;
  }

  @Override
  public int hashCode() {
    return StringUtils.hashLong(this.value);
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 14, 24239));
    return BoolStrings.formatLong(sb, this.value);
  }

  private static short[] encodedChars = new short[]{24291,24266,24257,24264,24283,24263,24199,24259,24266,24257,24264,24283,24263,24210};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
