/*
 * Wraps a primitive long as an IntegralValue. It equals only LongValue instances holding the exact
 * same number, hashes through StringUtils.hashLong, and toString appends the value after a
 * 20-character decoded label.
 */
package app.media;

public final class LongValue extends IntegralValue {

  public final long value;

  public LongValue(long value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Because of instanceof, a LongValueAlt or LongValueB holding the same number is not equal to
    // this object.
    if (!(o instanceof LongValue)) return false;
    LongValue other = (LongValue) o;
    return this.value == other.value;
  }

  @Override
  public int hashCode() {
    return StringUtils.hashLong(this.value);
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 20, 18387));
    return BoolStrings.formatLong(sb, value);
  }

  private static short[] encodedChars = new short[]{18321,18354,18352,18360,18337,18358,18357,18358,18337,18358,18365,18352,18358,18427,18362,18365,18359,18358,18347,18414};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
