/*
 * Marker type with no state, exposed through INSTANCE. equals accepts any SingletonTokenB,
 * hashCode returns one fixed constant to match, and toString rebuilds a 34-character text from
 * encodedChars on each call.
 */
package app.media;

public final class SingletonTokenB {
  private static short[] encodedChars = {
      20612, 20671, 20664, 20640, 20633, 20658, 20656, 20662, 20643, 20670, 20641, 20658, 20625,
      20658, 20658, 20659, 20661, 20662, 20660, 20668, 20612, 20642, 20661, 20666, 20670, 20643,
      20643, 20658, 20659, 20611, 20664, 20662, 20644, 20643
  };
  public static final SingletonTokenB INSTANCE = new SingletonTokenB(0);

  /**
   * Each call XORs the entries in range with key, producing a new String.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public SingletonTokenB() {
  }

  @Override
  public boolean equals(Object other) {
    boolean result;
    // The instanceof test fails for null, so null is never equal; any other SingletonTokenB is.
    if (this != other && !(other instanceof SingletonTokenB)) {
      result = false;
    } else {
      result = true;
    }

    return result;
  }

  @Override
  public int hashCode() {
    return -1094671583;
  }

  @Override
  public String toString() {
    return decodeString(0, 34, 20695);
  }

  public SingletonTokenB(int unused) {
  }
}
