/*
 * Wraps a TaggedValue as a KeyedBase value. equals and hashCode come from the wrapped TaggedValue
 * only, and toString prints a 15-character decoded label followed by ComposeChanges.describe of
 * it.
 */
package app.media;

public final class InstanceValueB extends KeyedBase {

  public final TaggedValue value;

  public InstanceValueB(TaggedValue value) {
    // No null check runs here, so a null value can reach hashCode, where value.hashCode() throws
    // NullPointerException.
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InstanceValueB)) return false;
    InstanceValueB other = (InstanceValueB) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    // The whole 15-entry table is decoded with the single key 19055.
    sb.append(decode(0, 15, 19055));
    return ComposeChanges.describe(value, sb);
  }

  private static short[] encodedChars = new short[]{19005,18954,18974,18970,18950,18973,18954,18955,19015,18950,18945,18945,18954,18973,19026};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
