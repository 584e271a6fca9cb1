/*
 * Wraps a primitive boolean as a ValueType. Equality compares the flag, hashCode follows
 * Boolean.hashCode, and toString appends BoolStrings.formatBoolean output after a 14-character
 * decoded label.
 */
package app.media;

public final class TypedBooleanValue extends ValueType {

  public final boolean value;

  public TypedBooleanValue(boolean value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof TypedBooleanValue)) return false;
    TypedBooleanValue other = (TypedBooleanValue) o;
    return this.value == other.value;
  }

  @Override
  public int hashCode() {
    // These are the values Boolean.hashCode returns, 1231 for true and 1237 for false, so the two
    // states always hash differently.
    return value ? 1231 : 1237;
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 14, 17616));
    return BoolStrings.formatBoolean(sb, value);
  }

  private static short[] encodedChars = new short[]{17554,17599,17599,17596,17589,17585,17598,17656,17574,17585,17596,17573,17589,17645};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
