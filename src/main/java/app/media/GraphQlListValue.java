/*
 * Holds an ArrayList as a ValueType; both constructors obtain it from SharedHelpers.newList.
 * equals and hashCode depend on that list alone, and toString writes an 11-character decoded label
 * before ComposeChanges.describe renders the list.
 */
package app.media;

import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GraphQlListValue extends ValueType {

  public final ArrayList value;

  public GraphQlListValue() {
    super();
    this.value = SharedHelpers.newList();
  }

  // the passed list is ignored; a fresh list is always created
  public GraphQlListValue(ArrayList r, DefaultConstructorMarker marker, int level) {
    super();
    this.value = SharedHelpers.newList();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GraphQlListValue)) return false;
    GraphQlListValue other = (GraphQlListValue) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    // The hash covers only the list, which matches equals, since equals compares nothing else.
    return value.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    // decode(0, 11, ...) spans the whole 11-entry table.
    sb.append(decode(0, 11, 29920));
    return ComposeChanges.describe(value, sb);
  }

  private static short[] encodedChars = new short[]{29868,29833,29843,29844,29896,29833,29844,29829,29837,29843,29917};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
