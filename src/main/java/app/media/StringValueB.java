/*
 * Wraps a non-null String as a ValueType. It equals another StringValueB whose string matches,
 * hashes by String.hashCode, and prints a 13-character decoded label followed by
 * ValueUtil.describe of the string.
 */
package app.media;

public final class StringValueB extends ValueType {

  public final String value;

  public StringValueB(String value) {
    super();
    // Rejecting null here lets hashCode call value.hashCode() with no null branch.
    SharedChecks.checkNotNull(value, 1);
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof keeps a StringValue3 with the same text from being equal to this object.
    if (!(o instanceof StringValueB)) return false;
    StringValueB other = (StringValueB) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 13, 16484));
    return ValueUtil.describe(this.value, sb);
  }

  private static short[] encodedChars = new short[]{16439,16400,16406,16397,16394,16387,16460,16402,16389,16392,16401,16385,16473};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
