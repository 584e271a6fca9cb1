/*
 * Wraps a primitive double as a ValueType. Equality uses Double.compare, hashing goes through
 * DoubleHashes.hash, and toString prints a decoded label followed by the number.
 */
package app.media;

public final class DoubleValue extends ValueType {

  public final double value;

  public DoubleValue(double value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DoubleValue)) return false;
    DoubleValue other = (DoubleValue) o;
    // Double.compare treats NaN as equal to NaN and treats 0.0 as different from -0.0, which ==
    // would not do.
    return Double.compare(value, other.value) == 0;
  }

  @Override
  public int hashCode() {
    return DoubleHashes.hash(value);
  }

  @Override
  public String toString() {
    final StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 12, 22986));
    // Uses Double.toString formatting, so 1e7 prints as 1.0E7 and 2 prints as 2.0.
    sb.append(value);
    return SharedHelpers.build(sb);
  }

  private static short[] encodedChars = new short[]{22924,22950,22949,22955,22974,23010,22972,22955,22950,22975,22959,23031};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
