/*
 * Wraps a KeyValue as a KeyedBase value. Equality and hash come from the wrapped KeyValue alone,
 * and toString writes a 15-character decoded label followed by ComposeChanges.describe of it.
 */
package app.media;

public final class InstanceValue extends KeyedBase {

  public final KeyValue value;

  public InstanceValue(KeyValue value) {
    // No null check runs here, so a null value can reach hashCode, where value.hashCode() throws
    // NullPointerException.
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InstanceValue)) return false;
    InstanceValue other = (InstanceValue) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 15, 21905));
    return ComposeChanges.describe(value, sb);
  }

  private static short[] encodedChars = new short[]{21982,21985,21989,22008,22014,22015,22000,22013,21945,22008,22015,22015,22004,21987,21932};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
