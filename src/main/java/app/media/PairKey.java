/*
 * Immutable key that holds two strings, first and second, and compares both through
 * SharedChecks.areEqual. hashCode weights first by 31 before adding second, so the order of the
 * two strings matters for both equality and hashing.
 */
package app.media;

public final class PairKey implements ConstantKind {

  public final String first;

  public final String second;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * toString reads entries 0–33 and 33–46 with different keys, covering all 46 entries.
   */
  private static short[] encoded = {
      17838, 17800, 17823, 17808, 17812, 17801, 17837, 17810,
      17806, 17812, 17801, 17812, 17803, 17816, 17851, 17816,
      17816, 17817, 17823, 17820, 17822, 17814, 17877, 17807,
      17816, 17804, 17800, 17816, 17806, 17801, 17844, 17817,
      17856, 29279, 29267, 29185, 29206, 29184, 29187, 29212,
      29213, 29184, 29206, 29242, 29207, 29262
  };

  public PairKey(String first, String second) {
    // Neither string is checked; both are stored as passed.
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PairKey)) return false;
    PairKey ct = (PairKey) other;
    return SharedChecks.areEqual(this.first, ct.first)
            && SharedChecks.areEqual(this.second, ct.second);
  }

  @Override
  public int hashCode() {
    // With helper results of 2 for first and 5 for second, the hash is 2 * 31 + 5 = 67. Swapping
    // the strings gives 5 * 31 + 2 = 157, so swapped pairs usually land in different buckets.
    return (ValueUtil.hashOrZero(this.first) * 31) + Booleans.stringHashOrZero(this.second);
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 33, 17917));
    _sb.append(this.first);
    _sb.append(decode(33, 46, 29299));
    return ValueUtil.finishWithString(this.second, _sb);
  }
}
