/*
 * Field-less marker type reached through INSTANCE. All SingletonTokenC objects compare equal and
 * hash to the same constant, and toString decodes a 34-character text from encodedChars every time
 * it is called.
 */
package app.media;

public final class SingletonTokenC {
  private static short[] encodedChars = {
      21197, 21238, 21233, 21225, 21198, 21233, 21229, 21239, 21226, 21239, 21224, 21243, 21208,
      21243, 21243, 21242, 21244, 21247, 21245, 21237, 21197, 21227, 21244, 21235, 21239, 21226,
      21226, 21243, 21242, 21194, 21233, 21247, 21229, 21226
  };
  public static final SingletonTokenC INSTANCE = new SingletonTokenC(0);

  /**
   * Each char is an encodedChars entry from start to end XORed with key.
   */
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public SingletonTokenC() {
  }

  @Override
  public boolean equals(Object other) {
    boolean result;
    // Only a different reference that is not a SingletonTokenC, such as null, gives false.
    if (this != other && !(other instanceof SingletonTokenC)) {
      result = false;
    } else {
      result = true;
    }

    return result;
  }

  @Override
  public int hashCode() {
    return 1905116645;
  }

  @Override
  public String toString() {
    return decodeString(0, 34, 21150);
  }

  public SingletonTokenC(int unused) {
  }
}
