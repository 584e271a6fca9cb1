/*
 * Wraps an InsertionOrderedMap that each constructor creates empty, and bases equals, hashCode and
 * toString on that one map. toString puts a decoded prefix in a fresh builder and lets
 * ComposeChanges.appendMap add the map and produce the final text.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContainerI {
  private static short[] encodedChars = {
      20719, 20700, 20681, 20673, 20715, 20694, 20698, 20683, 20672, 20701, 20679, 20673, 20672,
      20701, 20728, 20687, 20674, 20699, 20683, 20614, 20680, 20679, 20683, 20674, 20682, 20701,
      20627
  };
  public final InsertionOrderedMap value;

  /**
   * XORs each encodedChars entry from start up to end with key; toString decodes all 27 entries.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  /**
   * value is public and final, so callers can read this map but never replace it.
   */
  public ContainerI() {
    InsertionOrderedMap map = new InsertionOrderedMap();
    value = map;
  }

  // The supplied map is not used; a fresh one is always created.
  public ContainerI(InsertionOrderedMap map, DefaultConstructorMarker marker, int flags) {
    InsertionOrderedMap freshMap = new InsertionOrderedMap();
    value = freshMap;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference returns true before any map comparison runs.
    if (this == other) {
      return true;
    } else {
      boolean result;
      if (other instanceof ContainerI) {
        result = true;
        // Two instances are equal when SharedChecks.areEqual accepts their maps. hashCode reads
        // the same map.
        if (SharedChecks.areEqual(value, ((ContainerI) other).value)) {
          return result;
        }
      }

      result = false;
      return result;
    }
  }

  @Override
  public int hashCode() {
    return ((Object) value).hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 27, 20654));
    return ComposeChanges.appendMap(value, builder);
  }
}
