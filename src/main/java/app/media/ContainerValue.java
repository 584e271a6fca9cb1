/*
 * Holds an InsertionOrderedMap as a ValueType, and both constructors start it out empty. equals
 * compares the maps through SharedChecks.areEqual, and hashCode is the map's own hash. toString
 * writes a decoded 14-character label, then hands the map to ComposeChanges.describe.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContainerValue extends ValueType {

  public final InsertionOrderedMap value;

  public ContainerValue() {
    super();
    this.value = new InsertionOrderedMap<>();
  }

  // the passed map is ignored; a fresh map is always created
  public ContainerValue(InsertionOrderedMap r, DefaultConstructorMarker marker, int offset) {
    super();
    this.value = new InsertionOrderedMap<>();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ContainerValue)) return false;
    ContainerValue other = (ContainerValue) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    // The cast to Object only serves the hashCode call; the hash depends on the map alone, just as
    // equals compares nothing but the map.
    return ((Object) value).hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    // decode(0, 14, ...) covers the whole 14-entry table with a single key.
    sb.append(decode(0, 14, 18956));
    return ComposeChanges.describe(value, sb);
  }

  private static short[] encodedChars = new short[]{19011,19054,19046,19049,19055,19064,18980,19050,19045,19049,19040,19048,19071,18993};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
