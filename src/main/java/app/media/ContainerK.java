/*
 * Keeps a single InsertionOrderedMap, created empty by both constructors, as its entire state.
 * Equality and hash follow that map, and toString writes a 24-character decoded prefix and then
 * passes the builder and the map to ComposeChanges.appendMap.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContainerK {
  private static short[] encodedChars = {
      16881, 16834, 16855, 16863, 16871, 16857, 16834, 16853, 16868, 16841, 16832, 16853, 16867,
      16836, 16863, 16834, 16853, 16792, 16836, 16841, 16832, 16853, 16835, 16781
  };
  public final InsertionOrderedMap value;
  
  /**
   * Produces end - start chars, each an encodedChars entry XORed with key.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    
    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }
    
    return new String(chars);
  }
  
  /**
   * The map is created here and never swapped out, since value is final.
   */
  public ContainerK() {
    InsertionOrderedMap map = new InsertionOrderedMap();
    value = map;
  }
  
  // The supplied map is not used; a fresh one is always created.
  public ContainerK(InsertionOrderedMap map, DefaultConstructorMarker marker, int flags) {
    InsertionOrderedMap freshMap = new InsertionOrderedMap();
    value = freshMap;
  }
  
  @Override
  public boolean equals(Object other) {
    // A reference compared with itself returns true without consulting SharedChecks.
    if (this == other) {
      return true;
    } else {
      boolean result;
      if (other instanceof ContainerK) {
        result = true;
        // Two instances are equal when SharedChecks.areEqual accepts their maps. hashCode reads
        // the same map.
        if (SharedChecks.areEqual(value, ((ContainerK) other).value)) {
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
    StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 24, 16816));
    return ComposeChanges.appendMap(value, builder);
  }
}
