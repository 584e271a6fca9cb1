/*
 * Wraps a non-null String as a ValueBase. It equals another StringValue3 whose string matches,
 * hashes by String.hashCode, and prints a 13-character decoded label followed by
 * ValueUtil.describe of the string.
 */
package app.media;

public final class StringValue3 extends ValueBase {

  public final String value;

  public StringValue3(String value) {
    super();
    // Rejecting null here lets hashCode call value.hashCode() with no null branch.
    SharedChecks.checkNotNull(value, 1);
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof keeps a StringValueB with the same text from being equal to this object.
    if (!(o instanceof StringValue3)) return false;
    StringValue3 other = (StringValue3) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 13, 22817));
    return ValueUtil.describe(this.value, sb);
  }

  private static short[] encodedChars = new short[]{22898,22869,22867,22856,22863,22854,22793,22871,22848,22861,22868,22852,22812};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
