/*
 * Holds one InsertionOrderedMap, new and empty after either constructor, and derives equality,
 * hash and text from it. Containers whose maps SharedChecks.areEqual accepts are equal; toString
 * decodes a 23-character prefix and hands builder and map to ComposeChanges.appendMap for the
 * result.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContainerJ {
  private static short[] encodedChars = {
      18619, 18568, 18589, 18581, 18600, 18591, 18585, 18581, 18568, 18590, 18604, 18587, 18582,
      18575, 18591, 18642, 18588, 18579, 18591, 18582, 18590, 18569, 18631
  };
  public final InsertionOrderedMap value;
  
  /**
   * Rebuilds a string by XORing the encodedChars entries from start through end - 1 with key.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    
    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }
    
    return new String(chars);
  }
  
  /**
   * Because value is final, the map made here stays this instance's map for its whole life.
   */
  public ContainerJ() {
    InsertionOrderedMap map = new InsertionOrderedMap();
    value = map;
  }
  
  // The supplied map is not used; a fresh one is always created.
  public ContainerJ(InsertionOrderedMap map, DefaultConstructorMarker marker, int flags) {
    InsertionOrderedMap freshMap = new InsertionOrderedMap();
    value = freshMap;
  }
  
  @Override
  public boolean equals(Object other) {
    // Identity is checked first, so comparing a container with itself skips the map comparison.
    if (this == other) {
      return true;
    } else {
      boolean result;
      if (other instanceof ContainerJ) {
        result = true;
        // Two instances are equal when SharedChecks.areEqual accepts their maps. hashCode reads
        // the same map.
        if (SharedChecks.areEqual(value, ((ContainerJ) other).value)) {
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
    StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 23, 18682));
    return ComposeChanges.appendMap(value, builder);
  }
}
